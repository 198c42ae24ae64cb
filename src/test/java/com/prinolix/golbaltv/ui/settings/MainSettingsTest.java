/*
 * Checks MainSettings under Robolectric against the StubServer from TestSupport. Each test calls
 * TestSupport.signIn, opens the activity, then reads or drives its guided actions the way a remote
 * would. It compares what the rows show with the server's answers, the values stored in TinyDB,
 * the AccountManager accounts of ACCOUNT_TYPE and the requests the server recorded. The helpers
 * build on each other: open yields the current MainSettingsFragment, row selects an action and
 * waits for its view, shown reads that row's description, and choose opens a row's sub-actions and
 * clicks one by title. The @Before method runs first, so the "Server" entry exists before the
 * activity starts.
 */
package com.prinolix.golbaltv.ui.settings;

import static com.prinolix.golbaltv.TestSupport.ACCOUNT_TYPE;
import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepFragment;

import com.google.gson.JsonObject;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.authentication.AuthenticatorActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    /**
     * Kept from startServer so tests can read the requests it recorded by name and bind a user to
     * another device.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Called before each test; the returned StubServer is the one whose recorded requests the
        // tests inspect.
        server = TestSupport.server();
        // The splash stores the server's base URL before any later screen opens.
        new TinyDB(RuntimeEnvironment.getApplication()).putString("Server",
                RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    private static MainSettings.MainSettingsFragment open() throws Exception {
        // setup() takes the activity through create, start and resume. The wait below then polls
        // until a guided step fragment is current, within the 20000 limit passed to waitUntil.
        MainSettings activity = Robolectric.buildActivity(MainSettings.class).setup().get();
        waitUntil(() -> GuidedStepFragment.getCurrentGuidedStepFragment(activity.getFragmentManager()) != null, 20000);
        // Read again after the wait; the cast fails with ClassCastException if some other guided
        // step is current.
        return (MainSettings.MainSettingsFragment) GuidedStepFragment.getCurrentGuidedStepFragment(activity.getFragmentManager());
    }

    /** The action's row, moved to as with the remote. */
    private static View row(MainSettings.MainSettingsFragment fragment, int id) throws Exception {
        // Selecting the position first scrolls the actions list to it, because getActionItemView
        // only returns a view for a row the list has bound. The wait covers the layout that
        // follows.
        fragment.setSelectedActionPosition(fragment.findActionPositionById(id));
        waitUntil(() -> fragment.getActionItemView(fragment.findActionPositionById(id)) != null, 5000);
        return fragment.getActionItemView(fragment.findActionPositionById(id));
    }

    private static String shown(MainSettings.MainSettingsFragment fragment, int id) throws Exception {
        // Reads the description TextView inside the row; the tests use it for the user name (0),
        // credit (1), expiry (2) and language (4).
        return ((TextView) row(fragment, id).findViewById(R.id.guidedactions_item_description)).getText().toString();
    }

    /** The child of a grid whose title is the given text. */
    private static View item(ViewGroup grid, String title) {
        // Only children the grid has laid out are searched, so a title that exists but is not
        // bound also ends in the AssertionError below. A child without a title view is skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.guidedactions_item_title);
            if (text != null && title.equals(text.getText().toString())) return grid.getChildAt(i);
        }
        throw new AssertionError("no item " + title);
    }

    private void choose(MainSettings.MainSettingsFragment fragment, int id, String choice) throws Exception {
        // Clicking the row expands its sub-actions; waiting for isSubActionsExpanded before
        // reading the sub-actions grid keeps item from scanning a grid that is not yet filled.
        row(fragment, id).performClick();
        waitUntil(fragment::isSubActionsExpanded, 5000);
        item(fragment.getGuidedActionsStylist().getSubActionsGridView(), choice).performClick();
        // Waiting for the sub-actions to collapse again shows the click was taken and leaves the
        // fragment ready for the next row call.
        waitUntil(() -> !fragment.isSubActionsExpanded(), 5000);
    }

    @Test
    public void showsTheUsersNameCreditAndExpiryAndStaysOnItsOwnDevice() throws Exception {
        // The token is passed to update_user below, so the expected credit and expiry come from
        // the server rather than from constants.
        String token = TestSupport.signIn("demo", "demo");
        // Signing in comes first so the screen finds the account when it loads the user.
        MainSettings.MainSettingsFragment fragment = open();
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        JsonObject user = TestSupport.call("update_user", body);

        assertEquals("demo", shown(fragment, 0));
        assertEquals(user.get("credits").getAsString(), shown(fragment, 1));
        // Only the first 10 characters of the expiry are compared, so whatever follows them in the
        // server's value and in the row may differ.
        assertEquals(user.get("expira").getAsString().substring(0, 10), shown(fragment, 2).substring(0, 10));
        // Not finishing and still holding exactly one account show that, for demo, the screen did
        // not log out.
        assertFalse(fragment.getActivity().isFinishing());
        assertEquals(1, AccountManager.get(fragment.getActivity()).getAccountsByType(ACCOUNT_TYPE).length);
    }

    @Test
    public void choicesAreStoredAndTheScreensReadThem() throws Exception {
        TestSupport.signIn("demo", "demo");
        MainSettings.MainSettingsFragment fragment = open();
        // Each choose waits for the sub-actions to close, so the two choices run strictly one
        // after the other.
        choose(fragment, 4, "Español");
        choose(fragment, 5, "RedColor");
        // Action 14 has an editable description: clicking the row opens the edit, and the editor
        // action NEXT ends it the way the keyboard would.
        View password = row(fragment, 14);
        password.performClick();
        EditText field = password.findViewById(R.id.guidedactions_item_description);
        field.setText("4321");
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Running the main looper's queued tasks lets the work posted by the finished edit
        // complete before the stored values are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TinyDB prefs = new TinyDB(RuntimeEnvironment.getApplication());
        // Choosing Español stores 1 under LanguageApp, while the row shows the name, not the
        // number.
        assertEquals(1, prefs.getInt("LanguageApp"));
        assertEquals("Español", shown(fragment, 4));
        // The password is read back with getStringPass, not getString.
        assertEquals("4321", prefs.getStringPass("AdultContentPassApp"));
        // A fresh AuthenticatorActivity must take the RedColor theme, which shows that the stored
        // color is read by other screens too.
        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        assertEquals(R.style.RedColor, (int) shadowOf(login).callGetThemeResId());
        // A second MainSettings opened afresh must show the stored language again.
        assertEquals("Español", shown(open(), 4));
    }

    @Test
    public void reportSendsTheTypedText() throws Exception {
        String token = TestSupport.signIn("demo", "demo");
        MainSettings.MainSettingsFragment fragment = open();
        // Action 3 opens an AlertDialog whose view is the text field; its positive button sends
        // what was typed.
        row(fragment, 3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("No sound on channel 5");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Any recorded set_report request with this token and the typed problem passes, so earlier
        // or extra requests do not matter.
        waitUntil(() -> server.requests("set_report").stream().anyMatch(r -> token.equals(r.get("token").getAsString())
                && "No sound on channel 5".equals(r.get("problem").getAsString())), 20000);
        // After sending, MainSettings.requestInput is expected to hold an empty problem again.
        waitUntil(() -> "".equals(MainSettings.requestInput.getProblem()), 20000);
    }

    @Test
    public void deviceMismatchLogsOutRemovesTheAccountAndClosesTheApp() throws Exception {
        String token = TestSupport.signIn("vip", "vip");
        // Binding vip to another device before the activity opens makes the device check fail
        // during startup.
        server.bindDevice("vip", "another-box");
        MainSettings activity = Robolectric.buildActivity(MainSettings.class).setup().get();
        // Both conditions are polled together: the activity must finish, and a logout request
        // carrying the signed-in token must reach the server.
        waitUntil(() -> activity.isFinishing() && server.requests("logout").stream().anyMatch(r -> token.equals(r.get("token").getAsString())), 20000);
        assertEquals(0, AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE).length);
    }

    @Test
    public void aRefusedTokenShowsNoEarlierUsersData() throws Exception {
        TestSupport.signIn("demo", "demo");
        // This first open proves the name was shown once, so the later null description is not
        // just a screen that never loaded.
        assertEquals("demo", shown(open(), 0));
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Overwriting the account's DEVICE_TOKEN with "unknown" makes the next load of user data
        // fail.
        accounts.setUserData(accounts.getAccountsByType(ACCOUNT_TYPE)[0], "DEVICE_TOKEN", "unknown");
        // A second MainSettings loads the user again, now with the refused token.
        MainSettings.MainSettingsFragment fragment = open();

        assertEquals("Error Load User Data", ShadowToast.getTextOfLatestToast());
        // The new fragment must leave action 0 without a description instead of showing the name
        // loaded before.
        assertNull(fragment.findActionById(0).getDescription());
    }
}
