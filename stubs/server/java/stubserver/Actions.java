package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server (see StubServer): the action calls ?a=login, splash, content,
 * update_user, set_online_user, set_history_user, set_report, logout, content_media, radios, adult
 * and channels, answered from the data, the request and the server's state.
 */
final class Actions {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] CONTENT_STRINGS = {"media_id", "idmdb", "name_en", "synopsis_en", "name_es",
            "synopsis_es", "year", "rate", "duration", "quality", "language", "genere", "generes_special", "saga", "cast"};
    private static final String[] CONTENT_INTS = {"recent", "child", "special", "type", "isdelete"};

    private final StubServer server;

    Actions(StubServer server) {
        this.server = server;
    }

    static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    StubServer.Res handle(String action, StubServer.Req r) {
        JsonObject reply;
        switch (action) {
            case "login": reply = login(r); break;
            case "splash": reply = splash(r); break;
            case "content": reply = content(r); break;
            case "update_user":
            case "set_online_user":
            case "set_history_user":
            case "set_report": reply = userInfo(session(r)); break;
            case "logout": reply = logout(r); break;
            case "content_media": reply = contentMedia(r); break;
            case "radios": reply = radios(r); break;
            case "adult": reply = adult(r); break;
            case "channels": reply = channels(r); break;
            default:
                JsonObject error = new JsonObject();
                error.addProperty("error", "unknown action " + action);
                return StubServer.Res.json(404, error);
        }
        return StubServer.Res.json(200, reply);
    }

    private StubServer.Session session(StubServer.Req r) {
        String token = r.param("token");
        return token == null ? null : server.sessions.get(token);
    }

    private LocalDateTime expiry(String user) {
        LocalDateTime end = LocalDateTime.now().plusDays(num(server.users.get(user), "expires_in_days", 30));
        if ("expired".equals(server.states.get(user)) && end.isAfter(LocalDateTime.now())) {
            return LocalDateTime.now().minusDays(1);
        }
        return end;
    }

    /** 1 active, 4 blocked, 8 expired, 5 no session or logged out, 7 any other state. */
    private int status(StubServer.Session s) {
        if (s == null) return 5;
        String state = server.states.getOrDefault(s.user, "");
        switch (state) {
            case "active": return expiry(s.user).isBefore(LocalDateTime.now()) ? 8 : 1;
            case "blocked": return 4;
            case "expired": return 8;
            case "logged_out": return 5;
            default: return 7;
        }
    }

    private String ddi(StubServer.Session s) {
        return s == null ? "" : server.boundDevices.getOrDefault(s.user, "");
    }

    /** status, Ddi and MessageError, the head of most replies. */
    private JsonObject head(StubServer.Session s, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("Ddi", ddi(s));
        o.addProperty("MessageError", status == 4 ? blockedMessage(s.user) : "");
        return o;
    }

    /** The user's MessageError, or the data's default text for a blocked account. */
    private String blockedMessage(String user) {
        String text = str(server.users.get(user), "MessageError", "");
        return text.isEmpty() ? str(server.data.getAsJsonObject("app"), "blocked_message", "") : text;
    }

    private JsonObject login(StubServer.Req r) {
        String name = r.param("user");
        String device = r.param("device_id") == null ? "" : r.param("device_id");
        JsonObject user = name == null ? null : server.users.get(name);
        String state = name == null ? null : server.states.get(name);
        int code;
        if (user == null) code = 1;
        else if (!str(user, "password", "").equals(r.param("password"))) code = 2;
        else if ("blocked".equals(state)) code = 3;
        else if ("expired".equals(state) || expiry(name).isBefore(LocalDateTime.now())) code = 5;
        else code = devicesFull(name, device) ? 4 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (code == 0) {
            String token = newToken();
            server.sessions.put(token, new StubServer.Session(name, device));
            server.boundDevices.put(name, device);
            if ("logged_out".equals(state)) server.states.put(name, "active");
            o.addProperty("token", token);
        }
        return o;
    }

    private Set<String> devices(String user) {
        Set<String> set = new LinkedHashSet<>();
        for (StubServer.Session s : server.sessions.values()) if (s.user.equals(user)) set.add(s.device);
        return set;
    }

    private boolean devicesFull(String user, String device) {
        int allowed = num(server.users.get(user), "devices_allowed", 0);
        Set<String> set = devices(user);
        return allowed > 0 && !set.contains(device) && set.size() >= allowed;
    }

    private JsonObject splash(StubServer.Req r) {
        JsonObject app = server.data.getAsJsonObject("app");
        JsonObject o = new JsonObject();
        String appCode = r.param("app_code");
        if (appCode != null && appCode.trim().matches("\\d+") && server.latestAppCode > Integer.parseInt(appCode.trim())) {
            o.addProperty("status", 2);
            o.addProperty("link", r.base() + "apk/app.apk");
            return o;
        }
        // App information and servers for every caller; the user's state is answered by content.
        o.addProperty("status", 1);
        JsonObject d = new JsonObject();
        d.addProperty("server", r.base());
        d.addProperty("server_two", r.base() + "two/");
        d.addProperty("server_three", r.base() + "three/");
        d.addProperty("send_online", num(app, "send_online", 1));
        d.addProperty("user_agent", str(app, "user_agent", ""));
        d.addProperty("mensaje", str(app, "mensaje", ""));
        for (Map.Entry<String, JsonElement> menu : app.getAsJsonObject("menu").entrySet()) {
            d.add(menu.getKey(), menu.getValue());
        }
        o.add("data", d);
        JsonArray backgrounds = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("backgrounds")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("url", r.base() + "img/background/" + b.get("id").getAsInt() + ".jpg");
            b.addProperty("video", "https://www.youtube.com/watch?v=" + b.remove("youtube").getAsString());
            backgrounds.add(b);
        }
        o.add("backgrounds", backgrounds);
        JsonArray chapters = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("content")) {
            if (num(e.getAsJsonObject(), "type", 0) == 2) chapters.add(str(e.getAsJsonObject(), "media_id", ""));
        }
        o.add("chapters", chapters);
        return o;
    }

    private JsonObject content(StubServer.Req r) {
        JsonObject app = server.data.getAsJsonObject("app");
        StubServer.Session s = session(r);
        int status = status(s);
        JsonObject o = new JsonObject();
        o.addProperty("code", status == 1 ? 1 : status == 4 ? 7 : status);
        o.addProperty("Ddi", ddi(s));
        o.addProperty("Date", LocalDateTime.now().format(DATE));
        o.addProperty("app_content", num(app, "app_content", 0));
        o.addProperty("user_content", s == null ? 0 : num(server.users.get(s.user), "user_content", 0));
        o.addProperty("report_status", num(app, "report_status", 1));
        // the app's design, unless the user's own data names one (classic: the classic dashboard)
        o.addProperty("new_desing", num(s == null ? app : server.users.get(s.user), "new_desing", num(app, "new_desing", 1)));
        if (status == 5) return o;
        JsonArray rows = new JsonArray();
        if (status == 1) {
            for (JsonElement e : server.data.getAsJsonArray("content")) rows.add(contentRow(e.getAsJsonObject(), r.base()));
        }
        o.add("Data", rows);
        JsonArray genres = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("genres")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("status", 1);
            if (!g.has("special")) g.addProperty("special", 0);
            genres.add(g);
        }
        o.add("Generes", genres);
        JsonArray specials = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("special_genres")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            String img = r.base() + "img/special/" + g.get("id").getAsInt();
            g.addProperty("image", img + ".png");
            g.addProperty("media", img + ".gif");
            g.addProperty("background", img + "-background.jpg");
            g.addProperty("status", 1);
            specials.add(g);
        }
        o.add("GenereSpecial", specials);
        return o;
    }

    private static JsonObject contentRow(JsonObject src, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", src.get("id").getAsInt());
        for (String key : CONTENT_STRINGS) o.addProperty(key, str(src, key, ""));
        for (String key : CONTENT_INTS) o.addProperty(key, num(src, key, 0));
        o.addProperty("active", num(src, "active", 1));
        String img = base + "img/content/" + str(src, "media_id", "");
        o.addProperty("poster_en", img + "-en.jpg");
        o.addProperty("poster_es", img + "-es.jpg");
        o.addProperty("background", img + "-background.jpg");
        String added = LocalDateTime.now().minusDays(num(src, "added_days_ago", 0)).format(DATE);
        o.addProperty("created_date", added);
        o.addProperty("updated_date", added);
        return o;
    }

    private JsonObject userInfo(StubServer.Session s) {
        int status = status(s);
        JsonObject o = head(s, status);
        if (s == null) return o;
        JsonObject user = server.users.get(s.user);
        o.addProperty("user", s.user);
        o.addProperty("credits", str(user, "credits", "0"));
        o.addProperty("expira", expiry(s.user).format(DATE));
        o.addProperty("MessageApp", str(server.data.getAsJsonObject("app"), "mensaje", ""));
        o.addProperty("MessageUser", str(user, "MessageUser", ""));
        o.addProperty("special_content", num(user, "user_content", 0));
        return o;
    }

    private JsonObject logout(StubServer.Req r) {
        String token = r.param("token");
        StubServer.Session s = token == null ? null : server.sessions.remove(token);
        JsonObject o = userInfo(s);
        o.addProperty("status", s == null ? 5 : 1);
        return o;
    }

    private JsonObject contentMedia(StubServer.Req r) {
        StubServer.Session s = session(r);
        int status = status(s);
        JsonObject o = head(s, status);
        JsonArray items = new JsonArray();
        int seasonCount = 0;
        JsonObject row = null;
        for (JsonElement e : server.data.getAsJsonArray("content")) {
            if (str(e.getAsJsonObject(), "media_id", "").equals(r.param("media_id"))) row = e.getAsJsonObject();
        }
        if (status == 1 && row != null) {
            String mediaId = str(row, "media_id", "");
            int id = row.get("id").getAsInt();
            JsonArray seasons = row.getAsJsonArray("seasons");
            if (seasons == null) {
                items.add(mediaItem(id, mediaId, str(row, "name_en", ""), mediaId + ".wav", 0, 0, row, r.base()));
            } else {
                seasonCount = seasons.size();
                for (int season = 1; season <= seasons.size(); season++) {
                    for (int chapter = 1; chapter <= seasons.get(season - 1).getAsInt(); chapter++) {
                        items.add(mediaItem(id * 1000 + season * 100 + chapter, mediaId,
                                str(row, "name_en", "") + " " + season + "x" + chapter,
                                mediaId + "-s" + season + "e" + chapter + ".wav", season, chapter, row, r.base()));
                    }
                }
            }
        }
        o.addProperty("Seasons", seasonCount);
        o.add("Data", items);
        return o;
    }

    private static JsonObject mediaItem(int id, String mediaId, String title, String file, int season, int chapter,
                                        JsonObject row, String base) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("media_id", mediaId);
        m.addProperty("title", title);
        m.addProperty("link_original", base + "media/Media/" + file);
        m.addProperty("link_encode", base + "media/" + file);
        m.addProperty("season", season);
        m.addProperty("chapter", chapter);
        m.addProperty("language", str(row, "language", ""));
        return m;
    }

    private JsonObject radios(StubServer.Req r) {
        StubServer.Session s = session(r);
        int status = status(s);
        JsonObject o = head(s, status);
        JsonArray list = new JsonArray();
        if (status == 1) {
            for (JsonElement e : server.data.getAsJsonArray("radios")) {
                JsonObject src = e.getAsJsonObject();
                JsonObject radio = new JsonObject();
                for (String key : new String[]{"nombre", "numero", "categoria"}) radio.addProperty(key, str(src, key, ""));
                if (num(src, "logo", 0) == 1) radio.addProperty("logo", r.base() + "img/radio/" + str(src, "numero", "") + ".png");
                radio.addProperty("link", r.base() + "media/" + str(src, "media", ""));
                list.add(radio);
            }
        }
        o.add("Radios", list);
        return o;
    }

    private JsonObject adult(StubServer.Req r) {
        StubServer.Session s = session(r);
        int status = status(s);
        JsonObject o = head(s, status);
        JsonArray list = new JsonArray();
        if (status == 1) {
            for (JsonElement e : server.data.getAsJsonArray("adult")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String img = r.base() + "img/adult/" + item.get("id").getAsInt();
                item.addProperty("poster", img + ".jpg");
                item.addProperty("fondo", img + "-background.jpg");
                item.addProperty("link", r.base() + "media/" + item.remove("media").getAsString());
                list.add(item);
            }
        }
        o.add("Data", list);
        return o;
    }

    private JsonObject channels(StubServer.Req r) {
        StubServer.Session s = session(r);
        int status = status(s);
        JsonObject o = new JsonObject();
        o.addProperty("code", status == 1 || status == 4 || status == 5 || status == 8 ? status : 7);
        o.addProperty("Ddi", ddi(s));
        if (status == 4) o.addProperty("message", blockedMessage(s.user));
        if (status != 1) return o;
        JsonObject guide = server.hosts.guideDocument();
        JsonArray list = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement e : server.data.getAsJsonArray("channels")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject ch = new JsonObject();
            for (String key : new String[]{"id", "id_guia", "numero", "nombre", "categoria"}) ch.addProperty(key, str(src, key, ""));
            ch.addProperty("logo", r.base() + "img/channel/" + str(src, "id", "") + ".png");
            ch.addProperty("link", src.has("youtube") ? r.base() + "youtube/watch?v=" + str(src, "youtube", "")
                    : r.base() + "media/" + str(src, "media", ""));
            JsonArray egp = guide.getAsJsonArray(str(src, "id_guia", ""));
            ch.add("egp", egp == null ? new JsonArray() : egp);
            ch.addProperty("resize_mode", num(src, "resize_mode", 0));
            categories.add(str(src, "categoria", ""));
            list.add(ch);
        }
        o.add("Channels", list);
        JsonArray names = new JsonArray();
        for (String c : categories) names.add(c);
        o.add("ChannelsCategories", names);
        o.addProperty("Guide", r.base() + "guide.json");
        return o;
    }
}
