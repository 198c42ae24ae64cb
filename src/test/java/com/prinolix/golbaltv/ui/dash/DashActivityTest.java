/*
 * Robolectric tests for the leanback dashboard on a television configuration with the catalogue
 * loaded and the adult flag on. One test reads the four rows built from stored data: slides, menu
 * items, special collections and genres. It then clicks cards as the remote would, checking the
 * screen and extras each kind starts. Another test checks the search orb. The status tests set
 * demo's state on the stub server and check that both dashboards react to the update_user answers:
 * a blocked user goes to BlockActivity, an expired user gets a dialog, and a logged out user loses
 * the account and the screen.
 */
package com.prinolix.golbaltv.ui.dash;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.model.MenuItem;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.ui.categorydetailhorizontal.GenereDetailHorizontalActivity;
import com.prinolix.golbaltv.ui.generedetail.GenereDetailActivity;
import com.prinolix.golbaltv.ui.generespecialdetail.GenereSpecialDetailActivity;
import com.prinolix.golbaltv.ui.search.SearchActivity;
import com.prinolix.golbaltv.ui.settings.MainSettings;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DashActivityTest {

    @Before
    public void storeSplashData() throws Exception {
        TestSupport.loadCatalogue();
        new TinyDB(RuntimeEnvironment.getApplication()).putInt("AdultContentApp", 1);
    }

    /**
     * Each entry of the fragment's top adapter is a ListRow, and the returned value is that row's
     * own item adapter. A non-ListRow entry would throw ClassCastException.
     */
    private static ObjectAdapter row(DashActivity activity, int index) {
        return ((ListRow) activity.fragment.getAdapter().get(index)).getAdapter();
    }

    /** Moves the focus to a card as the remote does and clicks it; returns the screen it started. */
    private static Intent click(DashActivity activity, int row, int position) throws InterruptedException {
        // SelectItemViewHolderTask selects and focuses the item inside the row, as the remote
        // would. The 100 ms idle lets the grid scroll and lay out first, because
        // findViewHolderForAdapterPosition returns null for an item with no view yet.
        activity.fragment.setSelectedPosition(row, false, new ListRowPresenter.SelectItemViewHolderTask(position));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) activity.fragment.getRowViewHolder(row);
        ((ItemBridgeAdapter.ViewHolder) holder.getGridView().findViewHolderForAdapterPosition(position)).getViewHolder().view.performClick();
        // A one-element array lets the lambda store the intent it polls for, since the start can
        // come only after background work and must be waited for.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        return started[0];
    }

    @Test
    public void rowsShowTheStoredDataAndEachKindOfCardOpensItsScreen() throws Exception {
        DashActivity activity = Robolectric.buildActivity(DashActivity.class).setup().get();
        // Four rows in this order: 0 slides, 1 the eight menu items with the adult entry at 6, 2
        // special collections, 3 the eight genres.
        assertEquals(4, activity.fragment.getAdapter().size());
        assertEquals("Iron Harbor Returns", ((BackgroundDto) row(activity, 0).get(0)).getSubtitulo());
        assertEquals(8, row(activity, 1).size());
        assertEquals(activity.getString(R.string.dashadulto), ((MenuItem) row(activity, 1).get(6)).getTitle());
        assertEquals("Weekend Picks", ((GenereSpecialDto) row(activity, 2).get(0)).getName());
        assertEquals(8, row(activity, 3).size());
        GeneresDto genre = (GeneresDto) row(activity, 3).get(0);

        assertEquals(GenereDetailHorizontalActivity.class.getName(), click(activity, 1, 0).getComponent().getClassName());
        // Clicking a menu card also puts that item's own icon object into the background
        // ImageView; assertSame requires the identical Drawable.
        assertSame(((MenuItem) row(activity, 1).get(0)).getIcon(), activity.background.getDrawable());
        Intent series = click(activity, 1, 1);
        assertEquals(2, series.getIntExtra("TypeContent", 0));
        assertEquals(NewPlayerTvActivity.class.getName(), click(activity, 1, 2).getComponent().getClassName());
        assertEquals(AdultDetailActivity.class.getName(), click(activity, 1, 6).getComponent().getClassName());
        assertEquals(MainSettings.class.getName(), click(activity, 1, 7).getComponent().getClassName());
        // A special collection passes its name as DashCategory, while a genre below passes its
        // name_en, so the two screens receive different fields.
        Intent special = click(activity, 2, 0);
        assertEquals(GenereSpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("Weekend Picks", special.getStringExtra("DashCategory"));
        Intent genreScreen = click(activity, 3, 0);
        assertEquals(GenereDetailActivity.class.getName(), genreScreen.getComponent().getClassName());
        assertEquals(genre.getName_en(), genreScreen.getStringExtra("DashCategory"));
        // A slide card opens the player directly, with a ContentInfoDto of type 99 built from the
        // slide and a media link ending in the itag query.
        Intent trailer = click(activity, 0, 0);
        assertEquals(PlayerActivity.class.getName(), trailer.getComponent().getClassName());
        ContentInfoDto info = trailer.getParcelableExtra(ContentInfoDto.class.getSimpleName());
        assertEquals(99, info.getType());
        assertEquals("Iron Harbor Returns", info.getName_en());
        assertTrue(trailer.getDataString().endsWith(".wav?itag=22"));
    }

    @Test
    public void searchOrbOpensSearch() {
        DashActivity activity = Robolectric.buildActivity(DashActivity.class).setup().get();
        activity.title.getSearchAffordanceView().performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the screen for demo in the given state once both its ?a=update_user calls reached the server. */
    private static Activity openAs(Class<? extends Activity> screen, String state) throws Exception {
        // The request count is read before the screen opens, so only the two update_user calls
        // made by this screen are awaited, and earlier ones from the same test are not counted.
        StubServer server = TestSupport.server();
        server.setUserState("demo", state);
        int sent = server.requests("update_user").size();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> server.requests("update_user").size() >= sent + 2, 20000);
        return activity;
    }

    /** The leanback dashboard follows the status ?a=update_user answers on start. */
    @Test
    public void blockedExpiredAndLoggedOutUsersAreStopped() throws Exception {
        checkStatuses(DashActivity.class);
    }

    /** The classic dashboard does the same. */
    @Test
    public void classicDashboardStopsBlockedExpiredAndLoggedOutUsers() throws Exception {
        checkStatuses(ClassicDashbordActivity.class);
    }

    /** Logged out comes last: both answers of that screen remove whatever account is there. */
    private static void checkStatuses(Class<? extends Activity> screen) throws Exception {
        // Each openAs overwrites demo's state on the shared stub server, so the three cases run in
        // sequence within one test.
        Activity blocked = openAs(screen, "blocked");
        waitUntil(blocked::isFinishing, 20000);
        assertEquals(BlockActivity.class.getName(), shadowOf(blocked).getNextStartedActivity().getComponent().getClassName());

        // Clears the dialog left by any earlier screen, so the wait below only ends on a dialog
        // shown for the expired state.
        ShadowAlertDialog.reset();
        openAs(screen, "expired");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        // The blocked activity is used only as a Context to resolve the expected string.
        assertEquals(blocked.getString(R.string.AcountExpire2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Activity loggedOut = openAs(screen, "logged_out");
        waitUntil(() -> AccountManager.get(loggedOut).getAccountsByType(TestSupport.ACCOUNT_TYPE).length == 0, 20000);
        assertTrue(loggedOut.isFinishing());
    }
}
