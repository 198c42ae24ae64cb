/*
 * Covers the movie and series detail screens: header data, the trailer, cast and saga rows, play
 * with the 4K notice, watch later, problem reports, and account-status answers. open builds a
 * screen from a ContentInfoDto extra holding only a media id and type, so everything else has to
 * come from the catalogue or the server. card measures and lays out a RecyclerView so its holders
 * exist. started polls until the activity launches something and checks which screen it is.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.BlockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BasicDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.loadCatalogue();
    }

    @After
    public void restoreUser() throws Exception {
        // The server is shared across tests, so the demo user is set back to "active" after each
        // one. Otherwise the blocked and expired states set below would leak into later tests.
        TestSupport.server().setUserState("demo", "active");
    }

    /** The screen as a card click opens it: the extra carries the title's type and media id. */
    static <T extends android.app.Activity> T open(Class<T> screen, String mediaId, int type) {
        // Only the media id and type are set, which is all a card click provides.
        ContentInfoDto card = new ContentInfoDto();
        card.setMedia_id(mediaId);
        card.setType(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(ContentInfoDto.class.getSimpleName(), card);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays a row out so that its cards exist, and returns the card at a position. */
    static View card(RecyclerView row, int position) {
        // Children are created only after measure and layout: an exact width of 1920 and a height
        // of at most 400. Without this, findViewHolderForAdapterPosition would return null.
        row.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1920, row.getMeasuredHeight());
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(android.app.Activity activity, Class<?> screen) throws InterruptedException {
        // The one-element array lets the lambda store what it found, because
        // getNextStartedActivity removes the intent on the poll that returns it.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void movieDetailShowsTheTitleTrailersCastAndSaga() throws Exception {
        BasicDetailActivity activity = open(BasicDetailActivity.class, "mov-101", 1);
        // The header fields are asserted straight after setup with no wait, so they are expected
        // to be filled during setup. Trailers and cast, by contrast, are waited for below.
        assertEquals("Iron Harbor", activity.title.getText().toString());
        assertEquals("2021", activity.year.getText().toString());
        assertEquals("112 min", activity.duration.getText().toString());
        // The rating is shown with two decimal places.
        assertEquals("7.50", activity.qualification.getText().toString());
        assertEquals("Action, Drama", activity.genere.getText().toString());
        assertEquals(activity.contentInfo.getSynopsis_en(), activity.synopsis.getText().toString());
        assertFalse(activity.synopsis.getText().toString().isEmpty());

        // Trailers and cast arrive later from the server, so their rows are only checked once both
        // adapters are set.
        waitUntil(() -> activity.trailer.getAdapter() != null && activity.cast.getAdapter() != null, 20000);
        assertEquals("trailerA101", activity.trailerList.get(0).getKey());
        assertEquals("Ana Torres", activity.castList.get(0).getName());
        assertEquals(2, activity.cast.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.PersistentCast.getVisibility());

        // The saga row lists two titles. Index 1 is mov-102, which the next test opens.
        assertEquals(View.VISIBLE, activity.view_saga.getVisibility());
        assertEquals(2, activity.sagas.getAdapter().getItemCount());
        assertEquals("mov-102", activity.contentList.get(1).getMedia_id());
        // The saga tab shows the saga row alone.
        activity.viewSaga.performClick();
        assertEquals(View.VISIBLE, activity.PersistentSaga.getVisibility());
        assertEquals(View.GONE, activity.PersistentTrailers.getVisibility());
        assertEquals(View.GONE, activity.PersistentCast.getVisibility());
    }

    @Test
    public void aSagaTitleOpenedOnTopLeavesTheFirstScreensSagaRow() throws Exception {
        BasicDetailActivity first = open(BasicDetailActivity.class, "mov-101", 1);
        // Card 1 in the saga row is mov-102, and its card shows the year.
        View sequel = card(first.sagas, 1);
        assertEquals("2023", ((TextView) sequel.findViewById(R.id.movie_anio)).getText().toString());
        sequel.performClick();
        Intent next = started(first, BasicDetailActivity.class);
        // The intent started by the saga click is used to build a second screen on top of the
        // first.
        BasicDetailActivity top = Robolectric.buildActivity(BasicDetailActivity.class, next).setup().get();
        assertEquals("mov-102", top.contentInfo.getMedia_id());
        assertEquals(2, top.sagas.getAdapter().getItemCount());
        // The first screen's saga row still holds two titles, with mov-102 at index 1. This shows
        // that opening the second screen did not change the first screen's list.
        assertEquals(2, first.sagas.getAdapter().getItemCount());
        assertEquals("mov-102", first.contentList.get(1).getMedia_id());
    }

    @Test
    public void playStartsThePlayerWithTheTitlesLinkAndA4kTitleAsksFirst() throws Exception {
        BasicDetailActivity movie = open(BasicDetailActivity.class, "mov-101", 1);
        // Play is pressed only after mediaList has entries. The intent's data is the title's media
        // link.
        waitUntil(() -> movie.mediaList.size() > 0, 20000);
        movie.PlayBtn.performClick();
        Intent play = started(movie, PlayerActivity.class);
        assertEquals("http://localhost:8090/media/mov-101.wav", play.getDataString());
        assertEquals("mov-101", ((ContentInfoDto) play.getParcelableExtra("ContentInfoDto")).getMedia_id());

        BasicDetailActivity glacier = open(BasicDetailActivity.class, "mov-103", 1);
        waitUntil(() -> glacier.mediaList.size() > 0, 20000);
        glacier.PlayBtn.performClick();
        // mov-103 opens a notice dialog instead of playing straight away. Cancel closes it, starts
        // nothing and leaves "Acept4K" false.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.submitCancel).performClick();
        assertFalse(notice.isShowing());
        assertNull(shadowOf(glacier).getNextStartedActivity());
        assertFalse(glacier.prefs.getBoolean("Acept4K"));

        glacier.PlayBtn.performClick();
        // Accepting stores "Acept4K" as true, and the next press of play starts the player with
        // mov-103's link.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitAcept).performClick();
        assertTrue(glacier.prefs.getBoolean("Acept4K"));
        glacier.PlayBtn.performClick();
        assertEquals("http://localhost:8090/media/mov-103.wav", started(glacier, PlayerActivity.class).getDataString());
    }

    @Test
    public void watchLaterAddsAndRemovesTheTitle() {
        BasicDetailActivity activity = open(BasicDetailActivity.class, "mov-102", 1);
        // The button label switches between WatchLater and RemoveWatchLater as the favorite entry
        // for type "1" is added and removed.
        assertEquals(activity.getString(R.string.WatchLater), activity.txtFavorite.getText().toString());
        activity.watchLaterBtn.performClick();
        assertTrue(activity.favoritesDb.isFavorite("mov-102", "1"));
        assertEquals(activity.getString(R.string.RemoveWatchLater), activity.txtFavorite.getText().toString());
        activity.watchLaterBtn.performClick();
        assertFalse(activity.favoritesDb.isFavorite("mov-102", "1"));
        assertEquals(activity.getString(R.string.WatchLater), activity.txtFavorite.getText().toString());
    }

    @Test
    public void reportSendsTheTypedText() throws Exception {
        BasicDetailActivity activity = open(BasicDetailActivity.class, "mov-101", 1);
        StubServer server = TestSupport.server();
        // The server keeps requests from earlier tests, so the count is taken first and the new
        // report is read at that index.
        int before = server.requests("set_report").size();
        activity.reportBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("no sound");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait requires both the "Send" toast and the new request, so the fields below are
        // read only after the report has arrived.
        waitUntil(() -> "Send".equals(ShadowToast.getTextOfLatestToast()) && server.requests("set_report").size() == before + 1, 20000);
        JsonObject report = server.requests("set_report").get(before);
        assertEquals("no sound", report.get("problem").getAsString());
        assertEquals("mov-101", report.get("media_id").getAsString());
        assertEquals("Iron Harbor", report.get("name").getAsString());
        assertEquals("Movie", report.get("type").getAsString());
        // After a send, requestInput's problem is empty again.
        assertEquals("", activity.requestInput.getProblem());
    }

    @Test
    public void trailersPlayThroughTheExtractorAndAFailureShowsTheToast() throws Exception {
        BasicDetailActivity activity = open(BasicDetailActivity.class, "mov-101", 1);
        waitUntil(() -> activity.trailer.getAdapter() != null, 20000);
        // The trailer button starts the player with a media link and a ContentInfoDto of type 99
        // that carries the movie's English name.
        activity.trailerBtn.performClick();
        Intent trailer = started(activity, PlayerActivity.class);
        assertTrue(trailer.getDataString().contains("/media/"));
        ContentInfoDto shown = trailer.getParcelableExtra("ContentInfoDto");
        assertEquals(99, shown.getType());
        assertEquals("Iron Harbor", shown.getName_en());

        card(activity.trailer, 0).performClick();
        // Clicking the first trailer card resolves to the same link as the trailer button.
        assertEquals(trailer.getDataString(), started(activity, PlayerActivity.class).getDataString());

        // An unknown key only shows the "Trailer Error" toast and starts nothing.
        activity.onTrailerSelected("noSuchVideo");
        waitUntil(() -> "Trailer Error".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blockedAndExpiredStatusesTakeTheCallbacksPath() throws Exception {
        // A blocked user is sent to BlockActivity with the server's message under "Error", and the
        // detail screen finishes.
        TestSupport.server().setUserState("demo", "blocked");
        BasicDetailActivity blocked = open(BasicDetailActivity.class, "mov-101", 1);
        Intent block = started(blocked, BlockActivity.class);
        assertEquals("This account has been blocked", block.getStringExtra("Error"));
        assertTrue(blocked.isFinishing());

        TestSupport.server().setUserState("demo", "expired");
        // An expired user sees the AcountExpire2 alert, this time on the series screen. Its
        // negative button finishes the screen within 2000 ms.
        MultipleDetailActivity expired = open(MultipleDetailActivity.class, "ser-201", 2);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expired.getString(R.string.AcountExpire2), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(expired::isFinishing, 2000);
    }

    @Test
    public void aReplyForAnotherDeviceLogsOut() throws Exception {
        // Binding the account to another device makes the reply name a different device. The
        // screen then finishes and removes the stored account.
        TestSupport.server().bindDevice("demo", "another-device");
        BasicDetailActivity activity = open(BasicDetailActivity.class, "mov-101", 1);
        waitUntil(activity::isFinishing, 20000);
        assertEquals(0, AccountManager.get(activity).getAccountsByType(TestSupport.ACCOUNT_TYPE).length);
    }
}
