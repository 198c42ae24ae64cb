/*
 * Serves every path through one HttpServer context on localhost, giving requests with an a query
 * value to Actions and the rest to Hosts. Users, sessions, states and bound devices live only in
 * memory, so nothing persists between starts.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had here; it also stands in for the TMDB and
 * YouTube hosts and for the media files. It answers the action calls (any path with ?a=action),
 * /guide.json, /tmdb/3/..., /youtube/watch, /media/name and /apk/app.apk from the data in
 * stubs/server/data.json, the request and its own state (sessions, user states, device bindings).
 * Every URL it hands out is built from the request's Host header. Tests change its state through
 * the hooks below, the way the real server's admin would.
 */
public final class StubServer {

    /** One login: the user and the device_id it was made from. */
    static final class Session {
        final String user;
        final String device;

        Session(String user, String device) {
            this.user = user;
            this.device = device;
        }
    }

    /** A parsed request: query values and JSON body merged (body wins), and the Host seen. */
    static final class Req {
        String method;
        String path;
        String host;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();

        String base() {
            return "http://" + host + "/";
        }

        String param(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
            return query.get(key);
        }
    }

    /** A reply: status, content type and either bytes or a streamed WAV. */
    static final class Res {
        int code;
        String type;
        byte[] bytes;
        Hosts.Wav wav;

        static Res of(int code, String type, byte[] bytes) {
            Res r = new Res();
            r.code = code;
            r.type = type;
            r.bytes = bytes;
            return r;
        }

        static Res json(int code, JsonElement e) {
            return of(code, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, String> states = new ConcurrentHashMap<>();
    final Map<String, String> boundDevices = new ConcurrentHashMap<>();
    volatile int latestAppCode;
    private final Map<String, List<JsonObject>> recorded = new ConcurrentHashMap<>();
    private final Actions actions = new Actions(this);
    final Hosts hosts = new Hosts(this);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("user").getAsString(), user);
            states.put(user.get("user").getAsString(), user.get("state").getAsString());
        }
        latestAppCode = data.getAsJsonObject("app").get("latest_app_code").getAsInt();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts on localhost:port (0 = any free port) with stubs/server/data.json from the working directory. */
    public static StubServer start(int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        StubServer server = new StubServer(port, JsonParser.parseString(text).getAsJsonObject());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server on http://localhost:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Sets a user's state: active, blocked, expired or logged_out (which also ends the user's sessions). */
    public void setUserState(String user, String state) {
        states.put(user, state);
        if (state.equals("logged_out")) sessions.values().removeIf(s -> s.user.equals(user));
    }

    /** Sets the latest app code; splash answers status 2 to any lower app_code. */
    public void setLatestAppCode(int code) {
        latestAppCode = code;
    }

    /** As if the user logged in from another device: a session for it, and Ddi becomes that device. */
    public void bindDevice(String user, String deviceId) {
        sessions.put(Actions.newToken(), new Session(user, deviceId));
        boundDevices.put(user, deviceId);
    }

    /** The JSON bodies (with query values) of the answered requests for an action, oldest first. */
    public List<JsonObject> requests(String action) {
        List<JsonObject> list = recorded.get(action);
        if (list == null) return Collections.emptyList();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = read(ex);
            Res res;
            String action = r.query.get("a");
            res = action != null ? actions.handle(action, r) : hosts.handle(r);
            send(ex, res);
            // one line per answered request, so that a user sees what the app sent
            System.out.println("server: " + (action != null ? "a=" + action + " " + r.body : r.method + " " + r.path) + " -> " + res.code);
            if (action != null) {
                // recorded once answered: a test that waits for it can't change the state the answer was made from
                recorded.computeIfAbsent(action, k -> Collections.synchronizedList(new ArrayList<>())).add(r.body.deepCopy());
            }
        } catch (IOException | RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            try {
                send(ex, Res.json(500, error));
            } catch (IOException | RuntimeException ignored) {
                // the client has gone or the headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : "localhost:" + ex.getLocalAddress().getPort();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.put(key, value);
            }
        }
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        for (Map.Entry<String, String> q : r.query.entrySet()) {
            if (!q.getKey().equals("a")) r.body.addProperty(q.getKey(), q.getValue());
        }
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    r.body.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON: the query values alone are used
            }
        }
        return r;
    }

    private static void send(HttpExchange ex, Res res) throws IOException {
        ex.getResponseHeaders().set("Content-Type", res.type);
        long length = res.wav != null ? res.wav.length() : res.bytes.length;
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
        ex.sendResponseHeaders(res.code, head ? -1 : length == 0 ? -1 : length);
        if (head || length == 0) return;
        try (OutputStream out = ex.getResponseBody()) {
            if (res.wav != null) res.wav.writeTo(out);
            else out.write(res.bytes);
        }
    }
}
