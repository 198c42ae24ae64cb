/*
 * Helpers for the browse-screen tests that read and drive leanback grids under Robolectric. In
 * these tests, views get no size or holders until they are measured and laid out explicitly.
 * layout() gives a view a 10000-pixel square. click() and focus() call it before they look up card
 * holders, and ids() returns an adapter's media ids sorted, for comparisons that ignore order.
 */
package com.prinolix.golbaltv.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.golbaltv.model.ContentInfoDto;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** Shared by the browse screens' tests: the catalogue in the local database, laid-out grids. */
public final class BrowseSupport {
    private BrowseSupport() {
    }

    /** Lays a view out large enough for all the cards of its grids. */
    public static void layout(View view) {
        // Both measure specs are EXACTLY 10000, so the view takes that size whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 10000, 10000);
    }

    /** Clicks the card at a position of a leanback grid, where the presenter's click listener sits. */
    public static void click(RecyclerView grid, int position) {
        // Throws ClassCastException if the grid's adapter is not an ItemBridgeAdapter, and
        // NullPointerException if the position still has no holder after layout.
        layout(grid);
        ((ItemBridgeAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(position)).getViewHolder().view.performClick();
    }

    /** Media ids of the titles an adapter holds, sorted. */
    public static List<String> ids(ObjectAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // Every item is cast to ContentInfoDto, so an adapter holding other objects throws
        // ClassCastException.
        for (int i = 0; i < adapter.size(); i++) ids.add(((ContentInfoDto) adapter.get(i)).getMedia_id());
        // Sorting with a null comparator uses natural String order.
        ids.sort(null);
        return ids;
    }

    /** Focuses the card at a position of a grid screen and lets the info panel's delay pass. */
    public static void focus(VerticalGridFragment grid, int position) {
        // The position is selected first so that the following layout builds that card; the two
        // idle seconds then let the info panel's delay elapse.
        grid.setSelectedPosition(position);
        layout(grid.getView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void click(VerticalGridFragment grid, int position) {
        // browse_grid is the leanback id of the RecyclerView inside a VerticalGridFragment's view.
        click((RecyclerView) grid.getView().findViewById(androidx.leanback.R.id.browse_grid), position);
    }
}
