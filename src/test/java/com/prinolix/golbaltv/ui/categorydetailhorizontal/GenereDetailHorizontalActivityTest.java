/*
 * Tests the screen that pairs a genre menu with a grid of titles, opened with "TypeContent" and
 * "DashCategory" extras. choose clicks a menu entry, waits until rowsFragment holds a different
 * adapter object, and returns the new ids. menuPosition finds a genre by its English name. The
 * tests cover what the fixed entries and genres show, that focus fills the info panel, that a
 * series screen leaves the movies menu untouched, and that series entries read the stored series
 * keys without repeating titles.
 */
package com.prinolix.golbaltv.ui.categorydetailhorizontal;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.ContentDatabase;

@RunWith(RobolectricTestRunner.class)
public class GenereDetailHorizontalActivityTest {
    /**
     * JUnit creates a new instance for each test, so this database handle is created afresh every
     * time.
     */
    private final ContentDatabase db = new ContentDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void loadCatalogue() throws Exception {
        TestSupport.loadCatalogue();
    }

    static GenereDetailHorizontalActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenereDetailHorizontalActivity.class)
                .putExtra("TypeContent", type).putExtra("DashCategory", "Movies");
        return Robolectric.buildActivity(GenereDetailHorizontalActivity.class, intent).setup().get();
    }

    /** Clicks the menu entry at a position and waits until the grid is refilled. */
    static List<String> choose(GenereDetailHorizontalActivity activity, int position) throws InterruptedException {
        // The wait compares by identity, so a screen that refilled the same adapter object instead
        // of replacing it would make choose time out.
        ObjectAdapter before = activity.rowsFragment.getAdapter();
        // The menu RecyclerView has to be laid out before the holder at a position exists to be
        // clicked.
        BrowseSupport.layout(activity.newRecyGeneres);
        activity.newRecyGeneres.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> activity.rowsFragment.getAdapter() != before, 20000);
        return BrowseSupport.ids(activity.rowsFragment.getAdapter());
    }

    static int menuPosition(GenereDetailHorizontalActivity activity, String genre) {
        for (int i = 0; i < activity.menuItems.size(); i++) {
            GeneresDto entry = activity.menuItems.get(i);
            // Entries with id 111 are skipped even if their English name matches. A name found
            // nowhere fails with an AssertionError that carries the genre name.
            if (entry.getId() != 111 && entry.getName_en().equals(genre)) return i;
        }
        throw new AssertionError(genre);
    }

    @Test
    public void menuEntriesRefillTheGridAndFocusFillsTheInfoPanel() throws Exception {
        db.addSeen("mov-102", "1", "5000");
        db.addFavorite("mov-104", "1");
        GenereDetailHorizontalActivity activity = open(1);
        // Before any menu click, the grid shows mov-101 and mov-102.
        assertEquals(Arrays.asList("mov-101", "mov-102"), BrowseSupport.ids(activity.rowsFragment.getAdapter()));

        assertEquals(Arrays.asList("mov-101", "mov-103"), choose(activity, menuPosition(activity, "Drama")));
        // Position 1 is the "just added" entry (see the check on menuItems.get(1) in the next
        // test). Position 2 returns only the seen mov-102, and position 3 returns only the
        // favorite mov-104.
        assertEquals(Arrays.asList("mov-103", "mov-104"), choose(activity, 1));
        assertEquals(Arrays.asList("mov-102"), choose(activity, 2));
        assertEquals(Arrays.asList("mov-104"), choose(activity, 3));

        choose(activity, menuPosition(activity, "Action"));
        ContentInfoDto second = (ContentInfoDto) activity.rowsFragment.getAdapter().get(1);
        // Focusing grid item 1 copies that title's English name and genre into the info panel and
        // shows it.
        BrowseSupport.focus(activity.rowsFragment, 1);
        assertEquals(second.getName_en(), activity.title.getText().toString());
        assertEquals(second.getGenere(), activity.genere.getText().toString());
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
    }

    @Test
    public void aSeriesScreenOpenedOnTopLeavesTheMoviesMenuAsItWas() throws Exception {
        GenereDetailHorizontalActivity movies = open(1);
        // The copy keeps the movies menu as it was, so any change made by opening the series
        // screen shows up as a mismatch.
        List<GeneresDto> menu = new ArrayList<>(movies.menuItems);
        open(2);
        assertEquals(menu, movies.menuItems);
        assertEquals(movies.getString(R.string.JustAdded), movies.menuItems.get(1).getName_en());
        assertEquals(Arrays.asList("mov-101", "mov-103"), choose(movies, menuPosition(movies, "Drama")));
    }

    @Test
    public void seriesEntriesReadTheSeriesKeysAndDoNotRepeat() throws Exception {
        // Stores the series ids in reverse order. The answers below come back as ser-201 then
        // ser-202 regardless.
        new TinyDB(RuntimeEnvironment.getApplication()).putListString("idSeries", new ArrayList<>(Arrays.asList("ser-202", "ser-201")));
        // The player keeps series positions under the SEEN type "22".
        db.addSeen("ser-201", "22", "5000");
        GenereDetailHorizontalActivity activity = open(2);
        // Position 2 finds ser-201 from its type "22" seen entry.
        assertEquals(Arrays.asList("ser-201"), choose(activity, 2));
        assertEquals(Arrays.asList("ser-201", "ser-202"), choose(activity, 1));
        // Choosing the same entry twice still gives two ids, so repeating a choice does not add
        // duplicates.
        assertEquals(Arrays.asList("ser-201", "ser-202"), choose(activity, 1));
    }
}
