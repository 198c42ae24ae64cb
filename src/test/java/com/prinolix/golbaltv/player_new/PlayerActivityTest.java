/*
 * Tests the on-demand player under Robolectric against the stub server. It covers first playback
 * with its history and online reports, resuming from positions kept in ContentDatabase, the
 * next-episode countdown, problem reports, track selection, end-of-media handling and a link that
 * fails to load. signIn() gets a token for demo, points "Server" at the stub server and opens the
 * database the screen writes to. open() builds the intent the detail screens send, and play()
 * advances main-looper time, which also moves the playback position. sent() counts only requests
 * carrying this test's token.
 */
package com.prinolix.golbaltv.player_new;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.database.ContentDatabase;
import app.player.listener.TrackSelectionDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Path relative to base; the tests expect this media to last 95000 ms.
     */
    private static final String MOVIE = "media/mov-101.wav";
    private String base;
    private String token;
    private StubServer server;
    private TinyDB prefs;
    private ContentDatabase seen;

    @Before
    public void signIn() throws Exception {
        server = TestSupport.server();
        token = TestSupport.signIn("demo", "demo");
        prefs = new TinyDB(RuntimeEnvironment.getApplication());
        base = "http://localhost:" + server.port() + "/";
        prefs.putString("Server", base);
        // Stored before any screen opens, as each test's online-report checks expect.
        prefs.putInt("SendOnline", 1);
        seen = new ContentDatabase(RuntimeEnvironment.getApplication());
    }

    private static ContentInfoDto content(int type, String mediaId, String name) {
        ContentInfoDto content = new ContentInfoDto();
        content.setType(type);
        content.setMedia_id(mediaId);
        content.setName_en(name);
        return content;
    }

    /** The player as the detail screens start it. */
    private static ActivityController<PlayerActivity> open(ContentInfoDto content, String link, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .setData(Uri.parse(link))
                .putExtra("extension", Integer.toBinaryString(3))
                .putExtra(ContentInfoDto.class.getSimpleName(), content)
                .putExtra("position", position)
                .setAction("com.google.android.exoplayer.demo.action.VIEW");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static boolean ready(PlayerActivity a) {
        // player is null while the resume dialog is still open, so it is checked before reading
        // the playback state.
        return a.player != null && a.player.getPlaybackState() == Player.STATE_READY;
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The bodies of this user's calls of an action. */
    private List<JsonObject> sent(String action) {
        // Bodies without a "token" field are dropped before the comparison, so get("token") is
        // never called on a missing member.
        return server.requests(action).stream()
                .filter(b -> b.has("token") && token.equals(b.get("token").getAsString()))
                .collect(Collectors.toList());
    }

    /** The episodes of ser-201 as its detail screen gets them. */
    private List<ContentMediaInfoDto> episodes() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("media_id", "ser-201");
        // The "Data" array of content_media is parsed into the episode list; the series tests
        // store it as "selectCaps" before opening the player.
        return new Gson().fromJson(TestSupport.call("content_media", body).get("Data"),
                new TypeToken<ArrayList<ContentMediaInfoDto>>() {}.getType());
    }

    private static ContentInfoDto movie() {
        return content(1, "mov-101", "Iron Harbor");
    }

    @Test
    public void playsAMovieFromItsIntentAndReportsItOnline() throws Exception {
        PlayerActivity a = open(movie(), base + MOVIE, 0).get();
        waitUntil(() -> ready(a), 20000);

        assertEquals(base + MOVIE, ((BaseMediaSource) a.mediaSource).uri.toString());
        assertEquals(95000, a.player.getDuration());
        assertTrue(a.player.getPlayWhenReady());
        assertEquals(View.GONE, a.loadingProgress.getVisibility());
        // date_online gains a "-" once the online reply's expiry is stored, which marks that reply
        // as processed rather than only sent.
        waitUntil(() -> sent("set_history_user").size() == 1 && sent("set_online_user").size() == 1 && a.requestInput.getDate_online().contains("-"), 20000);
        JsonObject history = sent("set_history_user").get(0);
        assertEquals("Iron Harbor", history.get("name").getAsString());
        assertEquals("Movie", history.get("type").getAsString());
    }

    @Test
    public void resumeDialogSeeksToTheStoredPositionOrStartsAtZeroAndLeavingStoresThePosition() throws Exception {
        // A stored position of 30000 ms for mov-101 under "1" makes the screen offer Reanudar or
        // Empezar before it creates a player.
        seen.addSeen("mov-101", "1", "30000");
        ActivityController<PlayerActivity> first = open(movie(), base + MOVIE, 0);
        PlayerActivity a = first.get();
        assertNull(a.player);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(a.getString(R.string.Reanudar), dialog.getItems()[0].toString());
        assertEquals(a.getString(R.string.Empezar), dialog.getItems()[1].toString());
        dialog.clickOnItem(0);
        waitUntil(() -> ready(a) && a.restored, 20000);
        // Resuming at 30000 ms and playing 10000 ms gives 40000 ms, which must be stored by the
        // time the screen is destroyed, within 100 ms.
        assertEquals(30000, a.player.getCurrentPosition(), 100);
        play(10000);
        first.pause().stop().destroy();
        assertEquals(40000, seen.getSeenTime("mov-101", "1"), 100);

        PlayerActivity b = open(movie(), base + MOVIE, 0).get();
        // Item 1 must start at 0 even though 40000 ms is now stored.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> ready(b) && b.restored, 20000);
        assertEquals(0, b.player.getCurrentPosition(), 100);
    }

    @Test
    public void seriesCountsDownTheLastTwentySecondsThenPlaysTheNextEpisode() throws Exception {
        List<ContentMediaInfoDto> episodes = episodes();
        prefs.putSelectCaps("selectCaps", new ArrayList<>(episodes));
        PlayerActivity a = open(content(2, "ser-201", "Harbor Lights"), episodes.get(0).getLink_encode(), 0).get();
        waitUntil(() -> ready(a), 20000);
        // With a 45000 ms episode, the countdown shows after 25000 ms, 20 seconds before the end:
        // "20" with progress 0, then 19 seconds later "1" with progress 19.
        assertEquals(45000, a.player.getDuration());
        play(24000);
        assertEquals(View.GONE, a.nextCaptionLayout.getVisibility());
        play(1000);
        assertEquals(View.VISIBLE, a.nextCaptionLayout.getVisibility());
        assertEquals("20", a.nextCaptionSeg.getText().toString());
        assertEquals(0, a.nextCaptionProgress.getProgress());
        play(19000);
        assertEquals("1", a.nextCaptionSeg.getText().toString());
        assertEquals(19, a.nextCaptionProgress.getProgress());

        // Two more seconds take playback past the end, so the screen moves to the episode at index
        // 1.
        play(2000);
        waitUntil(() -> ready(a) && a.currentIndex == 1, 20000);
        assertEquals(episodes.get(1).getLink_encode(), ((BaseMediaSource) a.mediaSource).uri.toString());
        assertEquals(View.GONE, a.nextCaptionLayout.getVisibility());
        // After the switch, the finished episode is stored by its id under "2" as its full 45000
        // ms, and "ser-201C" holds the next episode's chapter.
        assertEquals(45000, seen.getSeenTime(String.valueOf(episodes.get(0).getId()), "2"));
        assertEquals(1500, seen.getSeenTime("ser-201", "22"));
        assertEquals(episodes.get(1).getChapter(), prefs.getInt("ser-201C"));
    }

    @Test
    public void theNextEpisodeReleasesTheOldPlayerAndStartsAtItsBeginningAfterATripToTheBackground() throws Exception {
        List<ContentMediaInfoDto> episodes = episodes();
        prefs.putSelectCaps("selectCaps", new ArrayList<>(episodes));
        ActivityController<PlayerActivity> controller = open(content(2, "ser-201", "Harbor Lights"), episodes.get(0).getLink_encode(), 0);
        PlayerActivity a = controller.get();
        waitUntil(() -> ready(a), 20000);
        play(10000);
        // Going through pause, stop, start and resume imitates a trip to the background; the 10000
        // ms position must survive it.
        controller.pause().stop().start().resume();
        waitUntil(() -> ready(a), 20000);
        assertEquals(10000, a.player.getCurrentPosition(), 100);
        SimpleExoPlayer first = a.player;

        // 10000 + 36000 = 46000 ms passes the 45000 ms end. The old player must be IDLE, and the
        // new one must be playing from within 2000 ms of 0.
        play(36000);
        waitUntil(() -> ready(a) && a.currentIndex == 1, 20000);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertEquals(0, a.player.getCurrentPosition(), 2000);
        assertTrue(a.player.getPlayWhenReady());
    }

    @Test
    public void reportTypedInTheControllerReachesTheServer() throws Exception {
        PlayerActivity a = open(movie(), base + MOVIE, 0).get();
        waitUntil(() -> ready(a), 20000);
        a.playerView.controller.reportButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("No sound");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The problem field is cleared to "" after sending, so waiting on both shows that the
        // report went out and the form was reset.
        waitUntil(() -> sent("set_report").size() == 1 && "".equals(a.requestInput.getProblem()), 20000);
        assertEquals("No sound", sent("set_report").get(0).get("problem").getAsString());
        assertEquals("Iron Harbor", sent("set_report").get(0).get("name").getAsString());
    }

    @Test
    public void tracksButtonOpensTheDialogWithTheStandInsTracksAndOkAppliesTheChoice() throws Exception {
        PlayerActivity a = open(movie(), base + MOVIE, 0).get();
        // The test waits for the button to be enabled as well as for READY before clicking it.
        waitUntil(() -> ready(a) && a.selectTracksButton.isEnabled(), 20000);
        a.selectTracksButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackSelectionDialog dialog = (TrackSelectionDialog) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackSelectionDialog).findFirst().get();
        ViewPager pager = dialog.getView().findViewById(R.id.track_selection_dialog_view_pager);
        // For this media, the dialog must show one page titled Audio and hide its tab layout.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Audio", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.track_selection_dialog_tab_layout).getVisibility());

        TrackSelectionView tracks = dialog.getView().findViewById(R.id.exo_track_selection_view);
        // Choosing disable and then OK must turn off the renderer of the first tab in
        // trackSelector; after idling, trackSelectionPending must be false.
        tracks.disableView.performClick();
        dialog.getView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        assertTrue(a.trackSelector.getParameters().getRendererDisabled(dialog.trackTabs.keyAt(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.trackSelectionPending);
    }

    @Test
    public void typeFourResumesFromAndSavesUnderItsOwnSeenKey() throws Exception {
        seen.addSeen("doc-401", "4", "20000");
        ActivityController<PlayerActivity> controller = open(content(4, "doc-401", "Mountain Voices"), base + "media/doc-401.wav", 0);
        PlayerActivity a = controller.get();
        // The stored 20000 ms under "4" is read into playbackPosition as soon as the screen is
        // created, before the dialog choice.
        assertEquals(20000, a.playbackPosition);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> ready(a) && a.restored, 20000);
        play(5000);
        // A pause alone stores 20000 + 5000 = 25000 ms under "4", and nothing is written under
        // "3".
        controller.pause();
        assertEquals(25000, seen.getSeenTime("doc-401", "4"), 100);
        assertEquals(0, seen.getSeenTime("doc-401", "3"));
    }

    @Test
    public void onlyTypesUpToSixReportOnlineAndTheKeepAliveResendsEveryFifteenMinutes() throws Exception {
        // A type 7 title plays and is destroyed first; the counts of exactly one online and one
        // history request then come from the movie alone.
        ActivityController<PlayerActivity> adult = open(content(7, null, "Velvet Nights"), base + "media/adult-1.wav", 0);
        waitUntil(() -> ready(adult.get()), 20000);
        adult.pause().stop().destroy();
        PlayerActivity a = open(movie(), base + MOVIE, 0).get();
        waitUntil(() -> ready(a) && sent("set_online_user").size() == 1 && sent("set_history_user").size() == 1, 20000);
        // Even with playback paused, the keep-alive runs: 899000 ms leaves one report, and 1000 ms
        // more reaches 900000 ms, which is 15 minutes, and sends the second. The history report is
        // not sent again.
        a.player.setPlayWhenReady(false);
        play(899000);
        assertEquals(1, sent("set_online_user").size());
        play(1000);
        waitUntil(() -> sent("set_online_user").size() == 2, 20000);
        assertEquals(1, sent("set_history_user").size());
    }

    @Test
    public void aMovieClosesAtItsEndWhileTheLastEpisodeStays() throws Exception {
        PlayerActivity movie = open(movie(), base + MOVIE, 0).get();
        waitUntil(() -> ready(movie), 20000);
        // 96000 ms passes the 95000 ms end of the movie, and the screen must be finishing.
        play(96000);
        assertTrue(movie.isFinishing());

        List<ContentMediaInfoDto> episodes = episodes();
        prefs.putSelectCaps("selectCaps", new ArrayList<>(episodes));
        int last = episodes.size() - 1;
        // The last episode opens at index last; after 61000 ms it must sit in STATE_ENDED on the
        // same index without finishing.
        PlayerActivity a = open(content(2, "ser-201", "Harbor Lights"), episodes.get(last).getLink_encode(), last).get();
        waitUntil(() -> ready(a), 20000);
        play(61000);
        assertEquals(Player.STATE_ENDED, a.player.getPlaybackState());
        assertEquals(last, a.currentIndex);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aLinkThatFailsToLoadKeepsTheSpinnerAndShowsTheControls() throws Exception {
        // The "missing/" path does not load: the player stays IDLE, the spinner stays visible, the
        // controls show, and no history is sent.
        PlayerActivity a = open(movie(), base + "missing/mov-101.wav", 0).get();
        waitUntil(() -> a.controlsRoot.getVisibility() == View.VISIBLE, 20000);
        assertEquals(Player.STATE_IDLE, a.player.getPlaybackState());
        assertEquals(View.VISIBLE, a.loadingProgress.getVisibility());
        assertTrue(sent("set_history_user").isEmpty());
    }
}
