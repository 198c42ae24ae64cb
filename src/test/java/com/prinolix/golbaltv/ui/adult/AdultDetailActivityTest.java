/*
 * Runs the adult-content grid screen under Robolectric against the local server from TestSupport.
 * Before each test, signIn signs in as the demo user and points the stored "Server" preference at
 * that server's port. open then builds the activity and polls until the grid has two child views.
 * card unwraps leanback's ItemBridgeAdapter holder to reach the presenter's own view. The tests
 * check item order, the one-second focus delay, the player intent sent on a click, and that the
 * account is removed when the server answers for a different device.
 */
package com.prinolix.golbaltv.ui.adult;

import static com.prinolix.golbaltv.TestSupport.ACCOUNT_TYPE;
import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.google.gson.JsonObject;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.Adult;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.presenter.AdultPresenter.AdultCardView;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdultDetailActivityTest {
    /**
     * Kept from sign-in so the click test can repeat the same "adult" request with the same token
     * and compare links.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        token = TestSupport.signIn("demo", "demo");
        // The base URL is stored with a trailing slash under TinyDB's "Server" key, so requests
        // built from it reach the server on whatever port it is using in this run.
        new TinyDB(RuntimeEnvironment.getApplication()).putString("Server", "http://localhost:" + TestSupport.server().port() + "/");
        // The fragment's list is static and would otherwise carry the previous test's items.
        AdultDetailFragment.adults = new ArrayList<>();
    }

    private static VerticalGridView grid(AdultDetailActivity activity) {
        // getView is null until the fragment is created, so this is only valid after setup().
        // browse_grid is leanback's id for the grid inside the fragment's view.
        return activity.fragment.getView().findViewById(androidx.leanback.R.id.browse_grid);
    }

    /** The screen as a dashboard opens it, waited on until the grid holds the answer's cards. */
    private static AdultDetailActivity open() throws InterruptedException {
        AdultDetailActivity activity = Robolectric.buildActivity(AdultDetailActivity.class).setup().get();
        // Two children match the two entries in the server's answer. Waiting on the child count
        // rather than the adapter ensures both cards have been laid out before card() looks them
        // up. The limit is 20000 ms.
        waitUntil(() -> grid(activity).getChildCount() == 2, 20000);
        return activity;
    }

    /** The card the presenter made for the grid position (the grid wraps it for the shadow). */
    private static View card(AdultDetailActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        // Callers rely on open() having already produced positions 0 and 1.
        return ((ItemBridgeAdapter.ViewHolder) grid(activity).findViewHolderForAdapterPosition(position)).getViewHolder().view;
    }

    @Test
    public void gridShowsTheStandInsAdultItems() throws Exception {
        AdultDetailActivity activity = open();
        assertTrue(card(activity, 0) instanceof AdultCardView);
        // Added in reverse order of the answer.
        assertEquals("Hotel Rouge", ((Adult) activity.fragment.adapter.get(0)).getNombre());
        assertEquals("Velvet Nights", ((Adult) activity.fragment.adapter.get(1)).getNombre());
        assertFalse(activity.isFinishing());
        // Exactly one account of ACCOUNT_TYPE shows that a normal answer keeps the sign-in, in
        // contrast to answerForAnotherDeviceLogsOut.
        assertEquals(1, AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE).length);
    }

    @Test
    public void focusedCardFillsTheInfoPanelAfterOneSecond() throws Exception {
        AdultDetailActivity activity = open();
        card(activity, 1).requestFocus();
        // At 999 ms the title is still empty, and one more millisecond fills it. Together they pin
        // the focus delay to exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("", activity.title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
        assertEquals("Velvet Nights", activity.title.getText().toString());
        assertEquals("Late-night romance.", activity.description.getText().toString());
    }

    @Test
    public void clickedCardPlaysItsLinkAsType7() throws Exception {
        AdultDetailActivity activity = open();
        card(activity, 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        // Index 1 of "Data" is used because the adapter holds the answer in reverse. With two
        // entries, grid position 0 is answer entry 1.
        String link = TestSupport.call("adult", body).getAsJsonArray("Data").get(1).getAsJsonObject().get("link").getAsString();
        assertEquals(link, intent.getData().toString());
        ContentInfoDto info = intent.getParcelableExtra(ContentInfoDto.class.getSimpleName());
        // The player receives type 7 in the ContentInfoDto extra, alongside the link as the intent
        // data.
        assertEquals(7, info.getType());
        assertEquals("Hotel Rouge", info.getName_en());
    }

    @Test
    public void answerForAnotherDeviceLogsOut() throws Exception {
        // Binding the demo account to another device id makes the server's answer name a different
        // device. The screen should then finish and drop the stored account.
        TestSupport.server().bindDevice("demo", "another-box");
        AdultDetailActivity activity = Robolectric.buildActivity(AdultDetailActivity.class).setup().get();
        // This waits on isFinishing rather than the grid, because no cards are expected in this
        // case.
        waitUntil(activity::isFinishing, 20000);
        assertEquals(0, AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE).length);
    }
}
