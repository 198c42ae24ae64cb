/*
 * Tests the live channel player under Robolectric against the stub server. It covers the channel
 * list, playback, changing channel by click, number keys, search and category dialogs, the
 * last-channel prompt, and blocked or expired accounts. signIn() logs the demo user in and points
 * the stored "Server" at the stub server before each test. The helpers read the static channelList
 * and prefs of NewPlayerTvActivity, so they always see the state of the most recently started
 * screen. waitPlaying is the common sync point: it polls until the player is READY, then checks
 * the stream and the info panel.
 */
package com.prinolix.golbaltv.player_new;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.Canales;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewPlayerTvActivityTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.signIn("demo", "demo");
        // The screen builds its request URLs from the stored "Server", so this must point at the
        // stub server's port before start().
        new TinyDB(RuntimeEnvironment.getApplication()).putString("Server", "http://localhost:" + TestSupport.server().port() + "/");
    }

    /** The screen as the dashboards start it. */
    private static NewPlayerTvActivity start() {
        // Copies the action, data and "extension" extra that the dashboards pass when they open
        // this screen.
        Intent intent = new Intent("com.google.android.exoplayer.demo.action.VIEW", Uri.parse("http://"),
                RuntimeEnvironment.getApplication(), NewPlayerTvActivity.class).putExtra("extension", "0");
        return Robolectric.buildActivity(NewPlayerTvActivity.class, intent).setup().get();
    }

    /** Waits until the named channel's stream is ready in the player and its info is shown. */
    private static void waitPlaying(NewPlayerTvActivity activity, String name, String media) throws Exception {
        // getPlayer may return null before a stream is prepared, so it is checked first.
        // STATE_READY means the media loaded, not merely that a channel was chosen.
        waitUntil(() -> NewPlayerTvActivity.getPlayer(activity) != null
                && NewPlayerTvActivity.getPlayer(activity).getPlaybackState() == Player.STATE_READY, 20000);
        // The last path segment of sourceUris[0] names the stream; for example, Noticias 24 plays
        // "ch-noticias24.wav".
        assertEquals(media, activity.sourceUris[0].getLastPathSegment());
        assertEquals(name, ((TextView) activity.findViewById(R.id.infoName)).getText().toString());
    }

    private static List<String> listed() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's channels field directly, so the names come in the adapter's current
        // order, including any filter or search in effect.
        for (Canales channel : ((NewPlayerTvActivity.ChannelAdapter) NewPlayerTvActivity.channelList.getAdapter()).channels) {
            names.add(channel.getNombre());
        }
        return names;
    }

    private static View row(int position) throws Exception {
        // A holder exists only once the RecyclerView has laid out that row, so this waits up to 5
        // seconds for it before returning its view.
        waitUntil(() -> NewPlayerTvActivity.channelList.findViewHolderForAdapterPosition(position) != null, 5000);
        return NewPlayerTvActivity.channelList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void choose(NewPlayerTvActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        // Clicks an item in the dialog the button opened, then idles the main looper so work
        // queued by the choice runs before the caller reads the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog's text field and presses OK. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(NewPlayerTvActivity activity, int... keys) {
        for (int key : keys) {
            // Calls onKeyDown directly, so only the activity's own key handling runs; no view gets
            // the event first.
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Two seconds of main-looper time let any delayed handling of the typed digits run before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void openListsTheChannelsWithoutTheAdultOnesAndPlaysTheFirst() throws Exception {
        new TinyDB(RuntimeEnvironment.getApplication()).putInt("SendOnline", 1);
        StubServer server = TestSupport.server();
        // Counting set_online_user requests before start lets the waits below count only the
        // requests this screen makes.
        int online = server.requests("set_online_user").size();
        NewPlayerTvActivity activity = start();
        waitPlaying(activity, "Noticias 24", "ch-noticias24.wav");
        // The adult channel "Noche Roja", reached in the category test, is absent from this
        // default list of five.
        assertEquals(Arrays.asList("Noticias 24", "Deportes Max", "Cine Clásico", "Kids Club", "Trailers TV"), listed());
        // egpRecyclerView holds the guide for the playing channel: 3 entries for Noticias 24 here,
        // against 2 for Deportes Max in the click test.
        assertEquals(3, activity.egpRecyclerView.getAdapter().getItemCount());

        // Online once playing and again every 15 minutes; the reply's expiry goes into later requests.
        waitUntil(() -> server.requests("set_online_user").size() == online + 1, 20000);
        // date_online reads "null" until the reply's expiry has been stored, so its change shows
        // the first reply was taken in.
        waitUntil(() -> !"null".equals(activity.requestInput.date_online), 20000);
        // Advancing main-looper time by 15 minutes fires the keep-alive, and exactly one more
        // request is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitUntil(() -> server.requests("set_online_user").size() == online + 2, 20000);
    }

    @Test
    public void reopeningOffersTheLastChannelOrTheFirst() throws Exception {
        // With "UtimoChannel" stored, the screen asks where to start; item 0 takes the stored
        // channel and item 1 the first channel.
        new TinyDB(RuntimeEnvironment.getApplication()).putString("UtimoChannel", "Cine Clásico");
        NewPlayerTvActivity activity = start();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitPlaying(activity, "Cine Clásico", "ch-cineclasico.wav");
        // The first session stored Cine Clásico as the last channel, so the second start prompts
        // again. Waiting for isShowing keeps the test from acting on the first screen's dialog,
        // which is already closed.
        NewPlayerTvActivity second = start();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitPlaying(second, "Noticias 24", "ch-noticias24.wav");
    }

    @Test
    public void clickPlaysTheChannelAndShowsItsInfoAndGuide() throws Exception {
        NewPlayerTvActivity activity = start();
        waitPlaying(activity, "Noticias 24", "ch-noticias24.wav");
        // Row 1 of the default order is Deportes Max; clicking it must also store it as
        // "UtimoChannel".
        row(1).performClick();
        waitPlaying(activity, "Deportes Max", "ch-deportesmax.wav");
        assertEquals(2, activity.egpRecyclerView.getAdapter().getItemCount());
        assertEquals("Deportes Max", NewPlayerTvActivity.prefs.getString("UtimoChannel"));
    }

    @Test
    public void firstRowOfAListShownLaterPlaysWhileTheFirstChannelPlays() throws Exception {
        NewPlayerTvActivity activity = start();
        waitPlaying(activity, "Noticias 24", "ch-noticias24.wav");
        // After a search for "deportes", row 0 of the new list is Deportes Max. It must play even
        // though row 0 of the earlier list is the channel already playing.
        activity.findViewById(R.id.btnSearch).performClick();
        answer("deportes");
        row(0).performClick();
        waitPlaying(activity, "Deportes Max", "ch-deportesmax.wav");
    }

    @Test
    public void categoryDialogListsCategoriesFavouritesAndAdultOnlyWithThePassword() throws Exception {
        NewPlayerTvActivity activity = start();
        waitPlaying(activity, "Noticias 24", "ch-noticias24.wav");
        // Item 4 of the categories dialog narrows the list to Cine Clásico and Trailers TV.
        choose(activity, R.id.btnCategories, 4);
        assertEquals(Arrays.asList("Cine Clásico", "Trailers TV"), listed());
        // A long click on row 0 adds Cine Clásico to the favourites, so item 1 then lists only
        // that channel.
        row(0).performLongClick();
        choose(activity, R.id.btnCategories, 1);
        assertEquals(Arrays.asList("Cine Clásico"), listed());

        // Back to all channels, a click plays the row clicked (not a row of the last filtered list).
        choose(activity, R.id.btnCategories, 0);
        // Once all channels are back, row 3 is Kids Club; it must play, not the row at that index
        // in the filtered list.
        row(3).performClick();
        waitPlaying(activity, "Kids Club", "ch-kidsclub.wav");

        // With the adult password stored as "1234", item 6 asks for it. The wrong answer "0000"
        // shows the error toast and keeps the five-channel list.
        NewPlayerTvActivity.prefs.putString("AdultContentPassApp", "1234");
        choose(activity, R.id.btnCategories, 6);
        answer("0000");
        assertEquals("Error Contraseñas Incorrecta", ShadowToast.getTextOfLatestToast());
        assertEquals(5, listed().size());
        // Item 6 opened from the lists button asks for the password too; the right one narrows the
        // list to Noche Roja alone.
        choose(activity, R.id.btnLists, 6);
        answer("1234");
        assertEquals(Arrays.asList("Noche Roja"), listed());
    }

    @Test
    public void numberEntryAndSearchByNameFindTheChannel() throws Exception {
        NewPlayerTvActivity activity = start();
        waitPlaying(activity, "Noticias 24", "ch-noticias24.wav");
        SimpleExoPlayer first = NewPlayerTvActivity.getPlayer(activity);
        // Pressing 3 must play Cine Clásico, send the old player to STATE_IDLE and hide the number
        // display again.
        type(activity, KeyEvent.KEYCODE_3);
        waitPlaying(activity, "Cine Clásico", "ch-cineclasico.wav");
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertEquals(View.GONE, activity.channelSearchText.getVisibility());
        // Entering 9 then 0 must leave Cine Clásico playing.
        type(activity, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0);
        waitPlaying(activity, "Cine Clásico", "ch-cineclasico.wav");

        activity.findViewById(R.id.btnSearch).performClick();
        answer("deportes");
        assertEquals(Arrays.asList("Deportes Max"), listed());
        // Leaving the search for all channels, clicks play the rows clicked.
        choose(activity, R.id.btnCategories, 1);
        choose(activity, R.id.btnCategories, 0);
        row(3).performClick();
        row(1).performClick();
        waitPlaying(activity, "Deportes Max", "ch-deportesmax.wav");
    }

    @Test
    public void blockedUserGetsBlockActivityWithTheServersMessageAndExpiredUserTheExpiryDialog() throws Exception {
        // setUserState changes what the stub server reports for demo. The finally block restores
        // "active" so later tests see a normal account.
        TestSupport.server().setUserState("demo", "blocked");
        try {
            NewPlayerTvActivity activity = start();
            waitUntil(activity::isFinishing, 20000);
            // A blocked account finishes the screen and starts BlockActivity, passing the server's
            // message in the "Error" extra.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BlockActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("This account has been blocked", next.getStringExtra("Error"));

            TestSupport.server().setUserState("demo", "expired");
            NewPlayerTvActivity expired = start();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(expired.getString(R.string.AcountExpire1), shadowOf(dialog).getTitle().toString());
            // The negative button of the expiry dialog must finish the screen and leave getPlayer
            // returning null.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expired.isFinishing());
            assertNull(NewPlayerTvActivity.getPlayer(expired));
        } finally {
            TestSupport.server().setUserState("demo", "active");
        }
    }
}
