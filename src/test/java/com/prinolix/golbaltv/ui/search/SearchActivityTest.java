/*
 * Robolectric test for the search screen with the catalogue loaded. It waits for
 * SearchContentFragment's static results list to fill, then types queries into the leanback search
 * field. Matches come from titles and from cast names, a query sent with the IME search action
 * also works, and an empty query leaves the previous row in place. The results helper advances the
 * main looper 2 s and then polls until the single result row holds the expected ids. Finally it
 * clicks the first result and checks that BasicDetailActivity starts with that title.
 */
package com.prinolix.golbaltv.ui.search;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Waits until the results hold one row with these titles, and returns the row. */
    static ListRow results(SearchContentFragment fragment, List<String> ids) throws InterruptedException {
        // Moves looper time ahead 2 s first, so any search the fragment posts with a delay after a
        // text change has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> fragment.resultsAdapter.size() == 1 && BrowseSupport.ids(((ListRow) fragment.resultsAdapter.get(0)).getAdapter()).equals(ids), 20000);
        return (ListRow) fragment.resultsAdapter.get(0);
    }

    @Test
    public void aQueryListsTheTitlesWhoseNamesOrCastHoldItAndAnEmptyQueryChangesNothing() throws Exception {
        TestSupport.loadCatalogue();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchContentFragment fragment = activity.contentFragment;
        // results is a static field, filled once the catalogue is read; typing before that would
        // search an empty list.
        waitUntil(() -> !SearchContentFragment.results.isEmpty(), 20000);
        EditText query = fragment.getView().findViewById(androidx.leanback.R.id.lb_search_text_editor);
        // The screen starts on the speech orb; the user moves to the text field to type.
        query.requestFocus();

        query.setText("harbor");
        ListRow row = results(fragment, Arrays.asList("mov-101", "mov-102", "ser-201"));
        assertEquals("Search Results", row.getHeaderItem().getName());

        query.setText("glaciar");
        // The editor action submits the query through the IME search path as well as the text
        // change.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(fragment, Arrays.asList("mov-103"));

        // An actor's name finds the titles whose cast holds it.
        query.setText("Ana Torres");
        row = results(fragment, Arrays.asList("mov-101", "mov-102", "ser-201"));

        // After an empty query and the same 2 s, the adapter still holds one row. assertSame
        // proves it is the previous row object, not a rebuilt one.
        query.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, fragment.resultsAdapter.size());
        assertSame(row, fragment.resultsAdapter.get(0));

        // Lays out the rows grid so the row view holder exists. findRowViewHolderByPosition(0)
        // needs that before the first card can be clicked.
        BrowseSupport.layout(fragment.getRowsFragment().getVerticalGridView());
        BrowseSupport.click(((ListRowPresenter.ViewHolder) fragment.getRowsFragment().findRowViewHolderByPosition(0)).getGridView(), 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((ContentInfoDto) row.getAdapter().get(0)).getMedia_id(), ((ContentInfoDto) opened.getParcelableExtra("ContentInfoDto")).getMedia_id());
    }
}
