package com.prinolix.golbaltv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.golbaltv.model.ContentDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;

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
    private static StubServer server;

    private TestSupport() {
    }

    /** The stand-in server, started once per test JVM on the port of the app's default URL. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(8090);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not reached in " + millis + " ms", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Posts a JSON body to an action of the stand-in server and returns its answer. */
    public static JsonObject call(String action, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server().port() + "/?a=" + action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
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
        login.addProperty("device_id", Constants.getModel2(RuntimeEnvironment.getApplication()));
        String token = call("login", login).get("token").getAsString();
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(user, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setUserData(account, "DEVICE_TOKEN", token);
        accountManager.setAuthToken(account, "Full access", token);
        return token;
    }

    /**
     * Stores the user's catalogue from ?a=content (titles, genres, special genres) in the local
     * database as the splash's ContentLoadCallback does, and the server address the splash stores.
     */
    public static void loadCatalogue(String token) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        ContentDto content = new Gson().fromJson(call("content", body), ContentDto.class);
        new TinyDB(RuntimeEnvironment.getApplication()).putString("Server", "http://localhost:" + server().port() + "/");
        ContentDatabase database = new ContentDatabase(RuntimeEnvironment.getApplication());
        database.openDatabase();
        SQLiteStatement statement = database.db.compileStatement("INSERT INTO CONTENT VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)");
        for (ContentInfoDto d : content.Data) {
            database.db.delete("CONTENT", "id = ?", new String[]{String.valueOf(d.getId())});
            statement.bindAllArgsAsStrings(new String[]{String.valueOf(d.getId()), d.getMedia_id(), d.getIdmdb(),
                    d.getName_en(), d.getSynopsis_en(), d.getName_es(), d.getSynopsis_es(), d.getYear(), d.getRate(),
                    d.getDuration(), d.getQuality(), d.getLanguage(), d.getBackground(), d.getPoster_en(), d.getPoster_es(),
                    d.getGenere(), d.getGeneres_special(), d.getSaga(), d.getCast(), String.valueOf(d.getRecent()),
                    String.valueOf(d.getActive()), String.valueOf(d.getChild()), String.valueOf(d.getSpecial()),
                    String.valueOf(d.getType()), String.valueOf(d.getIsdelete()), d.getCreated_date(), d.getUpdated_date()});
            statement.execute();
        }
        for (GeneresDto g : content.Generes) {
            // ContentLoadCallback writes name_en into the name_es column and the reverse.
            database.db.execSQL("INSERT INTO GENERES VALUES(?, ?, ?, ?, ?)", new Object[]{g.getId(), g.getName_en(), g.getName_es(), g.getStatus(), g.getSpecial()});
        }
        for (GenereSpecialDto g : content.GenereSpecial) {
            database.db.execSQL("INSERT INTO GENERESPECIAL VALUES(?, ?, ?, ?, ?, ?, ?)", new Object[]{g.getId(), g.getName(), g.getImage(), g.getMedia(), g.getBackground(), g.getStatus(), g.getPosition()});
        }
        database.closeDatabase();
    }
}
