/*
 * Tests the account-adding login screen under Robolectric against the shared stub server. It
 * covers the terms dialog on first open, a login that creates an account, and a rejected password.
 * Each test builds the screen through open(), which supplies the extras the account system passes.
 * acceptTerms() sets the stored flag beforehand so the terms dialog does not stand in front of the
 * login form. Login outcomes are awaited by polling with waitUntil for up to 20 seconds, because
 * the result does not arrive within the click itself.
 */
package com.prinolix.golbaltv.authentication;

import static com.prinolix.golbaltv.TestSupport.ACCOUNT_TYPE;
import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorActivityTest {

    /**
     * Gets the shared stub server before each test, so the screen's requests have a server to
     * reach.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    /** The screen as the account system opens it, with the extras LoginAccountAuthenticator puts. */
    private static AuthenticatorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticatorActivity.class);
        intent.putExtra("ACCOUNT_TYPE", ACCOUNT_TYPE);
        intent.putExtra("AUTH_TYPE", "Full access");
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        // setup() runs the screen through create, start and resume, so its views and the terms
        // dialog exist when this returns.
        return Robolectric.buildActivity(AuthenticatorActivity.class, intent).setup().get();
    }

    /**
     * Storing "Terminos" as true means the next screen opened skips the terms dialog; the login
     * tests depend on that.
     */
    private static void acceptTerms() {
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("Terminos", true);
    }

    @Test
    public void termsDialogAcceptStoresAcceptanceAndRefuseClosesTheApp() {
        AuthenticatorActivity activity = open();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Accepting must hide the dialog and store "Terminos" as true, while the screen stays
        // open.
        terms.findViewById(R.id.submitAcept).performClick();
        assertFalse(terms.isShowing());
        assertTrue(activity.prefs.getBoolean("Terminos"));
        assertFalse(activity.isFinishing());

        // Setting the flag back to false makes the second screen show the dialog again, so the
        // refuse button can be checked.
        new TinyDB(activity).putBoolean("Terminos", false);
        AuthenticatorActivity second = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitCancel).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void loginStoresTheAccountWithTheIssuedToken() throws Exception {
        acceptTerms();
        AuthenticatorActivity activity = open();
        activity.accountName.setText("demo");
        activity.accountPassword.setText("demo");
        activity.Submit.performClick();
        // A successful login is detected by the screen finishing; the 20-second limit covers the
        // round trip to the stub server.
        waitUntil(activity::isFinishing, 20000);

        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertEquals("demo", accounts[0].name);
        // The token stored under "DEVICE_TOKEN" is sent back to update_user. A status of 1 is what
        // this test takes as proof that the stored token is the one the server issued.
        String token = AccountManager.get(activity).getUserData(accounts[0], "DEVICE_TOKEN");
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        assertEquals(1, TestSupport.call("update_user", body).get("status").getAsInt());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndAddsNoAccount() throws Exception {
        acceptTerms();
        AuthenticatorActivity activity = open();
        activity.accountName.setText("demo");
        activity.accountPassword.setText("wrong");
        activity.Submit.performClick();
        // A failed login keeps the screen open, so the end of the attempt is detected by Submit
        // being enabled again rather than by finishing.
        waitUntil(() -> activity.Submit.isEnabled(), 20000);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.AlertText2);
        assertEquals(activity.getString(R.string.LoginError4), message.getText().toString());
        assertEquals(0, AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE).length);
        assertFalse(activity.isFinishing());
    }
}
