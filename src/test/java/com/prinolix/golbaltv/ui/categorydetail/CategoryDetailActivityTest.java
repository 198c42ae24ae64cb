/*
 * Checks the row-based category screen, opened with a "TypeContent" extra: 1 builds movie rows and
 * 2 builds series rows. open waits until the fragment has an adapter. rows flattens every ListRow
 * into a map from header to sorted media ids or collection names. click lays out the browse grid,
 * clicks one card and returns the intent it started. The test seeds a seen entry and a favorite,
 * compares the complete row map, then follows movie, collection, search and series clicks to their
 * screens.
 */
package com.prinolix.golbaltv.ui.categorydetail;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.generespecialdetail.GenereSpecialDetailActivity;
import com.prinolix.golbaltv.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.database.ContentDatabase;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    /** Opens the screen for a content type and waits until its rows are built. */
    static CategoryDetailFragment open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class).putExtra("TypeContent", type);
        Activity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        CategoryDetailFragment fragment = (CategoryDetailFragment) activity.getFragmentManager().findFragmentById(R.id.main_rows_fragment);
        // Rows are built asynchronously, and getAdapter stays null until they are ready. The limit
        // is 20000 ms.
        waitUntil(() -> fragment.getAdapter() != null, 20000);
        return fragment;
    }

    /** Header → media ids (titles) or names (collections) of every row. */
    static Map<String, List<String>> rows(CategoryDetailFragment fragment) {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (int r = 0; r < fragment.rowAdapter.size(); r++) {
            ListRow row = (ListRow) fragment.rowAdapter.get(r);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < row.getAdapter().size(); i++) {
                Object item = row.getAdapter().get(i);
                // Rows hold either ContentInfoDto titles or GenereSpecialDto collections. Any
                // other item type would throw ClassCastException here.
                items.add(item instanceof ContentInfoDto ? ((ContentInfoDto) item).getMedia_id() : ((GenereSpecialDto) item).getName());
            }
            // Natural-order sorting makes a row's contents comparable no matter what order the
            // server returns them in.
            items.sort(null);
            // A header that appears twice would keep only its last row's items.
            rows.put(row.getHeaderItem().getName(), items);
        }
        return rows;
    }

    /** Clicks the card at a position of a row, as the screen lays them out. */
    static Intent click(CategoryDetailFragment fragment, int row, int position) {
        // Both the outer vertical grid and the row's own grid must be laid out before row and card
        // view holders can be found. Otherwise findRowViewHolderByPosition returns null.
        BrowseSupport.layout(fragment.getRowsFragment().getVerticalGridView());
        BrowseSupport.click(((ListRowPresenter.ViewHolder) fragment.getRowsFragment().findRowViewHolderByPosition(row)).getGridView(), position);
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void movieRowsShowTheDatabaseTitlesAndCardsOpenTheirScreens() throws Exception {
        TestSupport.loadCatalogue();
        ContentDatabase db = new ContentDatabase(RuntimeEnvironment.getApplication());
        // The seen entry makes mov-102 the only recent view, and the favorite makes mov-103 the
        // only watch-later title, as the expected map shows.
        db.addSeen("mov-102", "1", "5000");
        db.addFavorite("mov-103", "1");
        CategoryDetailFragment movies = open(1);

        // Map.equals ignores key order. This check therefore covers which headers exist and what
        // each holds, not the order of rows on screen.
        Map<String, List<String>> expected = new LinkedHashMap<>();
        expected.put(movies.getString(R.string.Recentviews), List.of("mov-102"));
        expected.put(movies.getString(R.string.WatchLater), List.of("mov-103"));
        expected.put(movies.getString(R.string.Premieres), List.of("mov-101", "mov-102"));
        expected.put(movies.getString(R.string.JustAdded), List.of("mov-103", "mov-104"));
        expected.put(movies.getString(R.string.collections), List.of("Award Winners", "Weekend Picks"));
        expected.put("4K", List.of("mov-103"));
        expected.put("Action", List.of("mov-101", "mov-102"));
        expected.put("Comedy", List.of("mov-104"));
        expected.put("Drama", List.of("mov-101", "mov-103"));
        expected.put("Kids", List.of("mov-104"));
        assertEquals(expected, rows(movies));

        // Row 2 is clicked and then read back from rowAdapter at the same index, so the expected
        // id comes from that row rather than a fixed value.
        Intent movie = click(movies, 2, 0);
        assertEquals(BasicDetailActivity.class.getName(), movie.getComponent().getClassName());
        ContentInfoDto premiere = (ContentInfoDto) ((ListRow) movies.rowAdapter.get(2)).getAdapter().get(0);
        assertEquals(premiere.getMedia_id(), ((ContentInfoDto) movie.getParcelableExtra("ContentInfoDto")).getMedia_id());
        ContentCardView card = (ContentCardView) ((ItemBridgeAdapter.ViewHolder) ((ListRowPresenter.ViewHolder) movies.getRowsFragment()
                .findRowViewHolderByPosition(2)).getGridView().findViewHolderForAdapterPosition(0)).getViewHolder().view;
        // The card shows the DTO's year as given, with no formatting.
        assertEquals(premiere.getYear(), card.mAnio.getText().toString());

        // A collection card starts GenereSpecialDetailActivity, passing the collection's name as
        // "DashCategory".
        Intent collection = click(movies, 4, 1);
        assertEquals(GenereSpecialDetailActivity.class.getName(), collection.getComponent().getClassName());
        GenereSpecialDto special = (GenereSpecialDto) ((ListRow) movies.rowAdapter.get(4)).getAdapter().get(1);
        assertEquals(special.getName(), collection.getStringExtra("DashCategory"));

        movies.getTitleViewAdapter().getSearchAffordanceView().performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(movies.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // A second screen, for series, is opened while the movie screen is still alive. Its series
        // cards go to MultipleDetailActivity instead of BasicDetailActivity.
        CategoryDetailFragment series = open(2);
        assertEquals(List.of("ser-201"), rows(series).get(series.getString(R.string.Premieres)));
        Intent serie = click(series, 0, 0);
        assertEquals(MultipleDetailActivity.class.getName(), serie.getComponent().getClassName());
        assertEquals("ser-201", ((ContentInfoDto) serie.getParcelableExtra("ContentInfoDto")).getMedia_id());
    }
}
