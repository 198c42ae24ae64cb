/*
 * Robolectric tests for the series detail screen, each opening it on ser-201 through the open
 * helper of BasicDetailActivityTest after the catalogue is loaded. The first test follows the
 * whole episode flow. It waits for the episode list, checks the season count, and moves through
 * the seasons with NextSeason and BackSeason, which wrap at both ends. It fills the chapter panel
 * from a focused card, then plays an episode, which starts PlayerActivity and extends the stored
 * selectCaps list. The second test stores a saved season and rewrites the title's idmdb, then
 * checks that the screen opens on that season and still lists its episodes.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivityTest.card;
import static com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivityTest.open;
import static com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultipleDetailActivityTest {

    /**
     * Runs before every test, so every activity opens against the catalogue that
     * TestSupport.loadCatalogue sets up. Despite its name, the method itself does nothing else.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.loadCatalogue();
    }

    /**
     * Reads the tv_item_tip text of the episode card at that adapter position of rcaps. It relies
     * on card returning the laid-out view for that position.
     */
    private static String episodeTitle(MultipleDetailActivity activity, int position) {
        return ((TextView) card(activity.rcaps, position).findViewById(R.id.tv_item_tip)).getText().toString();
    }

    @Test
    public void seasonsAndEpisodesComeFromTheServerAndTmdbAndAnEpisodePlays() throws Exception {
        MultipleDetailActivity activity = open(MultipleDetailActivity.class, "ser-201", 2);
        // Episodes arrive asynchronously, so both the parsed JSON and the adapter must exist
        // before counting; the wait gives up after 20000 ms.
        waitUntil(() -> activity.episodesJson != null && activity.rcaps.getAdapter() != null, 20000);
        // seasonCount is static, so the value read here belongs to whichever detail screen loaded
        // last, which is this one.
        assertEquals(2, MultipleDetailActivity.seasonCount);
        assertEquals("1", activity.SelectSeason.getText().toString());
        assertEquals(3, activity.rcaps.getAdapter().getItemCount());
        assertEquals("E1 Harbor Lights 1x1", episodeTitle(activity, 0));
        // Calls the third card's focus listener directly with hasFocus true instead of moving real
        // focus. That is what fills titleChapter, synopsisChapter and ChapterInfo.
        card(activity.rcaps, 2).getOnFocusChangeListener().onFocusChange(card(activity.rcaps, 2), true);
        assertEquals("Storm", activity.titleChapter.getText().toString());
        assertEquals("The port braces.", activity.synopsisChapter.getText().toString());
        assertEquals(View.VISIBLE, activity.ChapterInfo.getVisibility());

        activity.findViewById(R.id.NextSeason).performClick();
        // Season 2 has two episodes. Waiting on both the adapter count and the JSON length keeps
        // the stale three-episode list of season 1 from passing.
        waitUntil(() -> activity.rcaps.getAdapter().getItemCount() == 2 && activity.episodesJson.length() == 2, 20000);
        assertEquals("2", activity.SelectSeason.getText().toString());
        assertEquals("E2 Harbor Lights 2x2", episodeTitle(activity, 1));
        // Season 2 is the last of seasonCount 2, so NextSeason wraps to 1. The label changes at
        // once, while the episodes load later, hence the wait after the assertion.
        activity.findViewById(R.id.NextSeason).performClick();
        assertEquals("1", activity.SelectSeason.getText().toString());
        waitUntil(() -> activity.episodesJson.length() == 3, 20000);
        // From season 1, BackSeason wraps the other way to the last season, 2.
        activity.findViewById(R.id.BackSeason).performClick();
        assertEquals("2", activity.SelectSeason.getText().toString());
        waitUntil(() -> activity.episodesJson.length() == 2, 20000);

        // The asserted numbers fit a list that spans both seasons. Season 1's 3 episodes plus
        // season 2's 2 give a size of 5. The clicked s2e2 sits at index 3 + 1 = 4, which is both
        // the position extra and the list entry holding the played link.
        card(activity.rcaps, 1).performClick();
        Intent play = started(activity, PlayerActivity.class);
        assertEquals("http://localhost:8090/media/ser-201-s2e2.wav", play.getDataString());
        assertEquals(4, play.getIntExtra("position", -1));
        assertEquals(5, activity.prefs.getSelectCaps("selectCaps").size());
        assertEquals(play.getDataString(), activity.prefs.getSelectCaps("selectCaps").get(4).getLink_encode());
    }

    @Test
    public void theSavedSeasonOpensFirstAndASeasonTmdbLacksStillListsItsEpisodes() throws Exception {
        // Stores season 2 under the title's media id before the screen opens, so the screen starts
        // on that season instead of season 1.
        new TinyDB(RuntimeEnvironment.getApplication()).putInt("ser-201", 2);
        ContentDatabase db = new ContentDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        // Rewrites ser-201's idmdb in the CONTENT table. The screen then looks up a different id,
        // while the episode list for season 2 must still appear.
        db.db.execSQL("UPDATE CONTENT SET idmdb = ? WHERE media_id = ?", new Object[]{"999999", "ser-201"});
        db.closeDatabase();

        MultipleDetailActivity activity = open(MultipleDetailActivity.class, "ser-201", 2);
        waitUntil(() -> activity.rcaps.getAdapter() != null, 20000);
        assertEquals("2", activity.SelectSeason.getText().toString());
        assertEquals(2, activity.rcaps.getAdapter().getItemCount());
        assertEquals("E1 Harbor Lights 2x1", episodeTitle(activity, 0));
        // assertEquals on Drawables passes only if the detail panel's background equals the
        // adapter's language field, so both must be set from the same source.
        assertEquals(activity.contentDetail.getBackground(), activity.chapterAdapter.language);
    }

}
