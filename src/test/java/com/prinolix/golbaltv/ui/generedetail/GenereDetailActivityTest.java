/*
 * Robolectric test for the genre grid opened with DashCategory Drama after the catalogue is loaded
 * and ser-201 is recorded through addSeen. It checks that the grid lists the genre's three titles
 * in order. Focusing the series fills the title, info and movie panels. Clicking the series starts
 * MultipleDetailActivity with its ContentInfoDto, while clicking another title starts
 * BasicDetailActivity.
 */
package com.prinolix.golbaltv.ui.generedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.database.ContentDatabase;

@RunWith(RobolectricTestRunner.class)
public class GenereDetailActivityTest {

    @Test
    public void gridShowsTheGenresTitlesFocusFillsTheInfoPanelAndClickOpensTheTitle() throws Exception {
        TestSupport.loadCatalogue();
        // Records ser-201 through addSeen before the screen opens, so the grid is built with a
        // seen entry present for the series it later focuses.
        new ContentDatabase(RuntimeEnvironment.getApplication()).addSeen("ser-201", "22", "5000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenereDetailActivity.class).putExtra("DashCategory", "Drama");
        GenereDetailActivity activity = Robolectric.buildActivity(GenereDetailActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("mov-101", "mov-103", "ser-201"), BrowseSupport.ids(activity.fragment.adapter));

        // Finds the series by its type 2 instead of a fixed index. If no item had type 2, get
        // would run past the end and throw.
        int series = 0;
        while (((ContentInfoDto) activity.fragment.adapter.get(series)).getType() != 2) series++;
        BrowseSupport.focus(activity.fragment, series);
        assertEquals("Harbor Lights", activity.title.getText().toString());
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
        assertEquals(View.VISIBLE, activity.moviewview.getVisibility());

        BrowseSupport.click(activity.fragment, series);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultipleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ser-201", ((ContentInfoDto) opened.getParcelableExtra("ContentInfoDto")).getMedia_id());
        // (series + 1) % 3 always picks one of the other two titles, a different position even
        // when the series is last.
        BrowseSupport.click(activity.fragment, (series + 1) % 3);
        assertEquals(BasicDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
