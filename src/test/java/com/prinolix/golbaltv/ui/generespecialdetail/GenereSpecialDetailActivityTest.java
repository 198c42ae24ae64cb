/*
 * Robolectric test for the special-collection grid opened with DashCategory Award Winners after
 * the catalogue is loaded and mov-103 is recorded through addSeen. It checks that the grid lists
 * the collection's two titles. Focusing the movie fills its title, year and movie view. Clicking
 * it starts BasicDetailActivity with that title's ContentInfoDto.
 */
package com.prinolix.golbaltv.ui.generespecialdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.database.ContentDatabase;

@RunWith(RobolectricTestRunner.class)
public class GenereSpecialDetailActivityTest {

    @Test
    public void gridShowsTheCollectionsTitlesFocusFillsTheInfoPanelAndClickOpensTheTitle() throws Exception {
        TestSupport.loadCatalogue();
        // Marks mov-103 seen before the screen opens, so the movie focused below already has a
        // seen entry.
        new ContentDatabase(RuntimeEnvironment.getApplication()).addSeen("mov-103", "1", "5000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenereSpecialDetailActivity.class).putExtra("DashCategory", "Award Winners");
        GenereSpecialDetailActivity activity = Robolectric.buildActivity(GenereSpecialDetailActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("mov-103", "ser-201"), BrowseSupport.ids(activity.fragment.adapter));

        // Of the two items, the one with type 1 is the movie; if the first is not type 1, index 1
        // is taken without being checked.
        int movie = ((ContentInfoDto) activity.fragment.adapter.get(0)).getType() == 1 ? 0 : 1;
        BrowseSupport.focus(activity.fragment, movie);
        assertEquals("Glacier", activity.title.getText().toString());
        assertEquals("2022", activity.year.getText().toString());
        assertEquals(View.VISIBLE, activity.moviewview.getVisibility());

        BrowseSupport.click(activity.fragment, movie);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mov-103", ((ContentInfoDto) opened.getParcelableExtra("ContentInfoDto")).getMedia_id());
    }
}
