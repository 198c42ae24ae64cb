/*
 * Robolectric tests for the radio screen, signed in as demo against the stub server with its
 * server URL stored and the three stations' media registered with ShadowMediaPlayer. open() waits
 * until the three station rows exist or the screen finishes, and waitPlaying polls until the
 * background preparation has started playback. The tests cover the station list, playing a station
 * and resuming it on the next visit, the play/pause button and its icon, and releasing players
 * when switching stations or leaving mid-preparation. A final test checks that a blocked user is
 * sent to BlockActivity. After each test demo is set back to active, since the server state
 * outlives a single test.
 */
package com.prinolix.golbaltv.ui.radio;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicExampleActivityTest {
    /**
     * File names under the server's media path. They must match the station links the server
     * lists, or the shadow player has no info for them.
     */
    private static final String[] MEDIA = {"radio-uno.wav", "radio-jazz.wav", "radio-latina.wav"};

    /** Signed in as demo with the server the splash would store; the stations' media known to the player. */
    @Before
    public void signIn() throws Exception {
        TestSupport.signIn("demo", "demo");
        new TinyDB(RuntimeEnvironment.getApplication()).putString("Server", "http://localhost:8090/");
        for (String media : MEDIA) {
            // MediaInfo(300000, 0) gives each source a 300000 ms duration and no preparation
            // delay, so preparation finishes as soon as it is requested.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8090/media/" + media),
                    new ShadowMediaPlayer.MediaInfo(300000, 0));
        }
    }

    /** Unblocks demo and, whatever the outcome, switches ButterKnife's shared click debounce back on for later tests. */
    @After
    public void unblock() throws Exception {
        TestSupport.server().setUserState("demo", "active");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MusicExampleActivity> open() throws InterruptedException {
        ActivityController<MusicExampleActivity> controller = Robolectric.buildActivity(MusicExampleActivity.class).setup();
        MusicExampleActivity activity = controller.get();
        // Also stops on isFinishing, so the blocked-user test returns at once instead of waiting
        // 20000 ms for rows that never appear.
        waitUntil(() -> activity.Recycler.getChildCount() == 3 || activity.isFinishing(), 20000);
        return controller;
    }

    private static String text(MusicExampleActivity activity, int row, int id) {
        // Works only for a row already laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        return ((TextView) activity.Recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void waitPlaying(MusicExampleActivity activity) throws InterruptedException {
        // mediaPlayer is null until a player is created, and isPlaying turns true only after the
        // asynchronous prepare, so both are polled.
        waitUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 20000);
    }

    private static int shownIcon(MusicExampleActivity activity) {
        // getCreatedFromResId returns the drawable resource the button's image was inflated from,
        // which is compared with the exo play and pause icons.
        return shadowOf(activity.BtnPlay.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingListsTheStations() throws Exception {
        MusicExampleActivity activity = open().get();
        assertEquals("Radio Uno", text(activity, 0, R.id.titulocap));
        assertEquals("1", text(activity, 0, R.id.channelocap));
        assertEquals("Jazz Nocturno", text(activity, 1, R.id.titulocap));
        assertEquals("Onda Latina", text(activity, 2, R.id.titulocap));
        // Opening the screen creates a player but must not start playback until a station is
        // chosen.
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void clickPlaysTheStationAndTheNextVisitPlaysItAgain() throws Exception {
        ActivityController<MusicExampleActivity> first = open();
        MusicExampleActivity activity = first.get();
        activity.Recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitPlaying(activity);
        assertEquals(DataSource.toDataSource("http://localhost:8090/media/radio-jazz.wav"), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals("Jazz Nocturno/Música", activity.TitleName.getText().toString());
        assertEquals(R.drawable.exo_controls_pause, shownIcon(activity));
        // The clicked station is stored as the first entry of LastRadio. After the first screen is
        // destroyed, a fresh screen reads it and plays the same station without a click.
        assertEquals("Jazz Nocturno", new TinyDB(activity).getRadio("LastRadio").get(0).getNombre());
        first.pause().stop().destroy();

        MusicExampleActivity again = open().get();
        waitPlaying(again);
        assertEquals("Jazz Nocturno", again.currentRadio.getNombre());
        assertEquals("Jazz Nocturno/Música", again.TitleName.getText().toString());
    }

    @Test
    public void playPauseTogglesPlayback() throws Exception {
        MusicExampleActivity activity = open().get();
        activity.Recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitPlaying(activity);
        activity.BtnPlay.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.exo_controls_play, shownIcon(activity));
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debounce pass
        activity.BtnPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.exo_controls_pause, shownIcon(activity));
    }

    @Test
    public void aNewStationReleasesTheOldPlayerAndLeavingWhileOnePreparesIsSafe() throws Exception {
        ActivityController<MusicExampleActivity> controller = open();
        MusicExampleActivity activity = controller.get();
        activity.Recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitPlaying(activity);
        MediaPlayer first = activity.mediaPlayer;
        activity.Recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing another station must release the old player at once, which ShadowMediaPlayer
        // reports as State.END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The second station is prepared in the background, and the screen is left before the
        // result reaches the main thread.
        MediaPlayer second = activity.mediaPlayer;
        // Busy-waits on the real clock, up to 20000 ms, for the background preparation. If the
        // player never reaches PREPARED, the loop just ends and the asserts below decide.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(second).getState() != ShadowMediaPlayer.State.PREPARED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Pausing before the result is handled makes the late result arrive after leaving. The 20
        // rounds of idle and 10 ms sleep let it reach the main thread, and the screen must then
        // have cleared mediaPlayer and released that player.
        controller.pause();
        for (int i = 0; i < 20; i++) { // lets the background task's result arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        activity.BtnPlay.performClick(); // the released player is not touched
    }

    @Test
    public void blockedUserIsSentToBlockActivity() throws Exception {
        // Set before open, so the server's first answer already reports blocked.
        TestSupport.server().setUserState("demo", "blocked");
        MusicExampleActivity activity = open().get();
        assertTrue(activity.isFinishing());
        assertEquals(BlockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
