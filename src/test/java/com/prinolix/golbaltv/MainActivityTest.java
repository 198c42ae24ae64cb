/*
 * Runs the whole app under Robolectric against the local StubServer, drives screens through Host,
 * and checks where each start ends and what it stores. Whether TestSupport.signIn has stored an
 * account decides whether a start opens the login screen or goes to the splash. The server and its
 * per-user state outlive each test, which is why setUp and tearDown reset them.
 */
package com.prinolix.golbaltv;

import static com.prinolix.golbaltv.TestSupport.ACCOUNT_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.prinolix.golbaltv.authentication.AuthenticatorActivity;
import com.prinolix.golbaltv.ui.dash.DashActivity;
import com.prinolix.golbaltv.ui.splash.SplashActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.database.ContentDatabase;
import host.Host;
import host.ShadowAccountSystem;
import stubserver.StubServer;

/** The start as a user meets it: launcher, account system, login, splash, catalogue, dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAccountSystem.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Host launches screens and keeps their history, the current screen, and in elsewhere the
     * intents meant for other apps.
     */
    private final Host host = new Host();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.setUserState("demo", "active");
        // Stored before each launch so that every test starts with Terminos already true.
        new TinyDB(app).putBoolean("Terminos", true);
    }

    @After
    public void tearDown() {
        // The server is shared by all tests, so the app code and demo's state go back to the
        // values the other tests expect.
        server.setLatestAppCode(1);
        server.setUserState("demo", "active");
    }

    private void launch() {
        // An explicit MAIN intent to MainActivity, the way the launcher sends it.
        host.launch(new Intent(Intent.ACTION_MAIN).setClass(app, MainActivity.class));
    }

    private void waitForScreen(Class<?> screen) throws InterruptedException {
        // Fails with the screen's simple name if that screen is not current within 20 seconds.
        assertTrue("no " + screen.getSimpleName(), host.waitFor(() -> screen.isInstance(host.current()), 20000));
    }

    @Test
    public void firstStartLogsInThenSyncsTheCatalogueAndOpensTheDashboard() throws Exception {
        launch();
        waitForScreen(AuthenticatorActivity.class);
        AuthenticatorActivity login = (AuthenticatorActivity) host.current();
        // Types into the login fields and submits, the way a user would.
        login.accountName.setText("demo");
        login.accountPassword.setText("demo");
        login.Submit.performClick();

        waitForScreen(DashActivity.class);
        assertEquals(1, AccountManager.get(app).getAccountsByType(ACCOUNT_TYPE).length);
        assertTrue(Integer.parseInt(new ContentDatabase(app).getContentCount()) > 0);
        TinyDB prefs = new TinyDB(app);
        // The start stored the server's second address under ServerTwo during the catalogue sync.
        assertEquals("http://localhost:8090/two/", prefs.getString("ServerTwo"));
        assertTrue(prefs.getListBackgrounds("BackgroundList").size() > 0);
    }

    @Test
    public void nextStartWithAnAccountGoesStraightToTheSplash() throws Exception {
        TestSupport.signIn("demo", "demo");
        launch();
        waitForScreen(DashActivity.class);
        // Exactly three screens: with an account already stored, the login screen never opens.
        assertEquals(Arrays.asList(MainActivity.class, SplashActivity.class, DashActivity.class), host.history);
    }

    @Test
    public void theAuthenticatorRefusesASecondAccount() throws Exception {
        TestSupport.signIn("demo", "demo");
        launch();
        // Asks the account system for a second account of the same type; the app must answer with
        // a toast and not open the login screen.
        AccountManager.get(app).addAccount(ACCOUNT_TYPE, "Full access", null, null, host.current(), null, null);
        host.settle();
        assertEquals("Solo 1 puedes tener 1 cuenta", ShadowToast.getTextOfLatestToast());
        assertFalse(host.history.contains(AuthenticatorActivity.class));
    }

    @Test
    public void anUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        TestSupport.signIn("demo", "demo");
        // Raises the server's latest app code to 2 so that this start offers an update.
        server.setLatestAppCode(2);
        launch();
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The install intent only comes after the download finishes, so it is awaited rather than
        // read at once.
        assertTrue(host.waitFor(() -> host.elsewhere.stream().anyMatch(i -> "android.intent.action.INSTALL_PACKAGE".equals(i.getAction())), 20000));
        Intent install = host.elsewhere.get(host.elsewhere.size() - 1);
        // The APK is handed to the installer through the app's content provider URI, not as a file
        // path.
        assertEquals("content://com.prinolix.golbaltv.provider/download/update.apk", install.getData().toString());
        // in the app's own storage, which other apps can't write
        assertTrue(new File(app.getCacheDir(), "Download/update.apk").length() > 0);
    }

    @Test
    public void aFailingServerIsReplacedByServerTwo() throws Exception {
        TestSupport.signIn("demo", "demo");
        TinyDB prefs = new TinyDB(app);
        // The test expects port 1 to refuse, so the start must fall back to ServerTwo and store it
        // as Server.
        prefs.putString("Server", "http://localhost:1/");
        prefs.putString("ServerTwo", "http://localhost:8090/two/");
        launch();
        waitForScreen(DashActivity.class);
        assertEquals("http://localhost:8090/two/", prefs.getString("Server"));
    }

    @Test
    public void withServerTwoFailingTooAnEmptyServerThreeIsNotTried() throws Exception {
        TestSupport.signIn("demo", "demo");
        TinyDB prefs = new TinyDB(app);
        prefs.putString("Server", "http://localhost:1/");
        prefs.putString("ServerTwo", "http://localhost:2/");
        launch();
        // With both servers failing, the start gives up with this toast and stays on the splash;
        // Server keeps the last address tried.
        assertTrue(host.waitFor(() -> "Try to connect later".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("http://localhost:2/", prefs.getString("Server"));
        assertTrue(host.current() instanceof SplashActivity);
    }

    @Test
    public void anExpiredAccountGetsTheContentAlertAndNoDashboard() throws Exception {
        TestSupport.signIn("demo", "demo");
        server.setUserState("demo", "expired");
        launch();
        assertTrue(host.waitFor(() -> Host.dialog() != null, 20000));
        TextView message = Host.dialog().findViewById(R.id.AlertText2);
        // The alert text is the LoginError3 string followed by a line with the user name.
        assertEquals(app.getString(R.string.LoginError3) + "\nUser: demo", message.getText().toString());
        assertTrue(host.current() instanceof SplashActivity);
    }

    @Test
    public void aCatalogueForAnotherDeviceRemovesTheAccount() throws Exception {
        TestSupport.signIn("demo", "demo");
        // Binds demo to another device id, so the catalogue no longer matches the id this device
        // sends.
        server.bindDevice("demo", "another-device");
        launch();
        assertTrue(host.waitFor(() -> AccountManager.get(app).getAccountsByType(ACCOUNT_TYPE).length == 0, 20000));
        // After the account is removed, no screen is left open.
        assertNull(host.current());
    }
}
