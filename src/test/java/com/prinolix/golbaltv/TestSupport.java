/*
 * Static helpers for the Robolectric tests: one shared StubServer, a loop that drives the main
 * looper until a condition holds, a raw JSON POST to the server, and account setup that mirrors
 * the app's login. Tests reach the server only through server(), which starts it on first use.
 */
package com.prinolix.golbaltv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.golbaltv.ui.splash.SplashActivity;
import com.prinolix.golbaltv.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server on this machine, waiting on the main looper, accounts. */
public final class TestSupport {
    public static final String ACCOUNT_TYPE = "com.prinolix.golbaltv.accounts";
    /**
     * Shared by all tests in the JVM and never stopped here, so its state carries from one test to
     * the next.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /** The stand-in server, started once per test JVM on the port of the app's default URL. */
    public static synchronized StubServer server() throws IOException {
        // Synchronized so that concurrent first calls start only one server on the port.
        if (server == null) {
            server = StubServer.start(8090);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling runs every task already posted to the main looper, such as network callbacks
            // that a Handler passed back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The time check comes after the condition, so a condition that already holds passes
            // even with millis 0.
            assertTrue("condition not reached in " + millis + " ms", System.currentTimeMillis() < end);
            // A short sleep lets background threads such as OkHttp's make progress between idles.
            Thread.sleep(10);
        }
    }

    /** Posts a JSON body to an action of the stand-in server and returns its answer. */
    public static JsonObject call(String action, JsonObject body) throws IOException {
        // The action goes in the a query parameter: action login posts to /?a=login.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server().port() + "/?a=" + action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Logs the user in at the stand-in from this device, as the login screen does, and stores the
     * account the way AuthenticatorActivity stores it. Returns the token.
     */
    public static String signIn(String user, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("user", user);
        login.addProperty("password", password);
        // The same device id the app computes, so later checks from this device match this login.
        login.addProperty("device_id", Constants.getModel2(RuntimeEnvironment.getApplication()));
        String token = call("login", login).get("token").getAsString();
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(user, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setUserData(account, "DEVICE_TOKEN", token);
        // The token is kept twice: as DEVICE_TOKEN user data, which MainSettings reads, and as the
        // Full access auth token.
        accountManager.setAuthToken(account, "Full access", token);
        return token;
    }

    /**
     * Signs demo in as an active user and runs the splash: its own callbacks store ?a=splash in the
     * preferences and ?a=content (titles, genres, special genres) in the local database. Returns once
     * the splash has started the dashboard, taking that start off the queue of started screens.
     */
    public static void loadCatalogue() throws Exception {
        server().setUserState("demo", "active");
        signIn("demo", "demo");
        // create() only runs onCreate; the splash goes on through its own callbacks while
        // waitUntil idles the looper.
        Robolectric.buildActivity(SplashActivity.class).create();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20000);
    }
}
