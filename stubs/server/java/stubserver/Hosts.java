/*
 * Routes each request that has no action to an answer built from the shared data object, and hands
 * back a Res for StubServer to send; the guide is rebuilt on every request from the current hour,
 * so its times move forward with the clock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/**
 * Part of the stand-in server (see StubServer): the programme guide (/guide.json), the TMDB
 * stand-in (/tmdb/3/...), the YouTube watch-page stand-in (/youtube/watch?v=id), the media files
 * (/media/name, silent WAV of a length from the data) and the update download (/apk/app.apk).
 */
final class Hosts {
    private final StubServer server;

    Hosts(StubServer server) {
        this.server = server;
    }

    /** A silent 8 kHz 8-bit mono PCM WAV of the given length, written as it is sent. */
    static final class Wav {
        final int seconds;

        Wav(int seconds) {
            this.seconds = seconds;
        }

        long length() {
            return 44L + seconds * 8000L;
        }

        void writeTo(OutputStream out) throws IOException {
            int dataLength = seconds * 8000;
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, 36 + dataLength);
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;                 // PCM
            header[22] = 1;                 // mono
            putInt(header, 24, 8000);       // sample rate
            putInt(header, 28, 8000);       // byte rate
            header[32] = 1;                 // block align
            header[34] = 8;                 // bits per sample
            put(header, 36, "data");
            putInt(header, 40, dataLength);
            out.write(header);
            byte[] second = new byte[8000];
            Arrays.fill(second, (byte) 0x80);
            for (int i = 0; i < seconds; i++) out.write(second);
        }

        private static void put(byte[] b, int at, String text) {
            System.arraycopy(text.getBytes(StandardCharsets.US_ASCII), 0, b, at, text.length());
        }

        private static void putInt(byte[] b, int at, int value) {
            for (int i = 0; i < 4; i++) b[at + i] = (byte) (value >>> (8 * i));
        }
    }

    StubServer.Res handle(StubServer.Req r) {
        if (r.path.equals("/guide.json")) return StubServer.Res.json(200, guideDocument());
        if (r.path.startsWith("/tmdb/")) return tmdb(r);
        if (r.path.equals("/youtube/watch")) return youtube(r);
        if (r.path.startsWith("/media/") && r.path.length() > r.path.lastIndexOf('/') + 1) return media(r);
        if (r.path.equals("/apk/app.apk")) return apk();
        return error(404, 34, "not found: " + r.path);
    }

    private static StubServer.Res error(int code, int tmdbCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", tmdbCode);
        o.addProperty("status_message", message);
        o.addProperty("success", false);
        return StubServer.Res.json(code, o);
    }

    /** Per id_guia the programmes, laid end to end from the start of the current hour. */
    JsonObject guideDocument() {
        JsonObject doc = new JsonObject();
        for (String idGuia : server.data.getAsJsonObject("guide").keySet()) {
            String channel = idGuia;
            for (JsonElement c : server.data.getAsJsonArray("channels")) {
                if (Actions.str(c.getAsJsonObject(), "id_guia", "").equals(idGuia)) channel = Actions.str(c.getAsJsonObject(), "nombre", idGuia);
            }
            LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
            JsonArray entries = new JsonArray();
            for (JsonElement e : server.data.getAsJsonObject("guide").getAsJsonArray(idGuia)) {
                JsonObject p = e.getAsJsonObject();
                LocalDateTime end = start.plusMinutes(Actions.num(p, "minutes", 60));
                JsonObject entry = new JsonObject();
                entry.addProperty("nombre", channel);
                entry.addProperty("title", Actions.str(p, "title", ""));
                entry.addProperty("inicia", start.format(Actions.DATE));
                entry.addProperty("termina", end.format(Actions.DATE));
                entry.addProperty("description", Actions.str(p, "description", ""));
                entry.add("categories", p.has("categories") ? p.get("categories") : new JsonArray());
                entries.add(entry);
                start = end;
            }
            doc.add(idGuia, entries);
        }
        return doc;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (Actions.str(e.getAsJsonObject(), key, "").equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private StubServer.Res tmdb(StubServer.Req r) {
        String key = r.query.get("api_key");
        // Only two fixed api_key values are accepted here, while TMDB checks each key against its
        // registered accounts.
        if (!"5342".equals(key) && !"YOUR_TMDB_API_KEY".equals(key)) {
            return error(401, 7, "Invalid API key: You must be granted a valid key.");
        }
        JsonObject tmdb = server.data.getAsJsonObject("tmdb");
        String[] p = r.path.substring("/tmdb/".length()).split("/");
        if (p.length == 3 && p[0].equals("3") && p[1].equals("person")) {
            JsonObject person = find(tmdb.getAsJsonArray("people"), "id", p[2]);
            if (person != null) return StubServer.Res.json(200, person);
        }
        JsonObject title = p.length >= 4 && p[0].equals("3") && (p[1].equals("movie") || p[1].equals("tv"))
                ? find(tmdb.getAsJsonArray(p[1]), "id", p[2]) : null;
        if (title == null) return error(404, 34, "The resource you requested could not be found.");
        JsonObject o = new JsonObject();
        // Each result here carries only key and name, while TMDB's video results also give fields
        // such as site and type.
        if (p.length == 4 && p[3].equals("videos")) {
            JsonArray results = new JsonArray();
            for (JsonElement k : title.getAsJsonArray("videos")) {
                JsonObject video = server.data.getAsJsonObject("youtube").getAsJsonObject("videos").getAsJsonObject(k.getAsString());
                JsonObject v = new JsonObject();
                v.addProperty("key", k.getAsString());
                v.addProperty("name", Actions.str(video, "title", k.getAsString()));
                results.add(v);
            }
            o.add("results", results);
            return StubServer.Res.json(200, o);
        }
        if (p.length == 4 && p[3].equals("credits")) {
            JsonArray cast = new JsonArray();
            // Cast entries carry only id, name, character and profile_path, fewer fields than
            // TMDB's credits return.
            for (JsonElement e : title.getAsJsonArray("cast")) {
                JsonObject role = e.getAsJsonObject();
                JsonObject person = find(tmdb.getAsJsonArray("people"), "id", role.get("id").getAsString());
                JsonObject c = new JsonObject();
                c.add("id", role.get("id"));
                c.addProperty("name", Actions.str(person, "name", ""));
                c.addProperty("character", Actions.str(role, "character", ""));
                c.addProperty("profile_path", Actions.str(person, "profile_path", ""));
                cast.add(c);
            }
            o.add("cast", cast);
            return StubServer.Res.json(200, o);
        }
        JsonArray seasons = title.getAsJsonArray("seasons");
        if (p.length == 5 && p[1].equals("tv") && p[3].equals("season") && p[4].matches("\\d+") && seasons != null
                && Integer.parseInt(p[4]) >= 1 && Integer.parseInt(p[4]) <= seasons.size()) {
            int n = Integer.parseInt(p[4]);
            JsonObject season = seasons.get(n - 1).getAsJsonObject();
            o.addProperty("poster_path", Actions.str(season, "poster_path", ""));
            JsonArray episodes = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                // The episode number comes from the episode's place in the list and replaces any
                // number in the data, while TMDB gives each episode its own stored number.
                episode.addProperty("episode_number", episodes.size() + 1);
                episodes.add(episode);
            }
            o.add("episodes", episodes);
            return StubServer.Res.json(200, o);
        }
        return error(404, 34, "The resource you requested could not be found.");
    }

    private int seconds(String mediaName) {
        JsonObject media = server.data.getAsJsonObject("media");
        JsonElement e = media.getAsJsonObject("seconds").get(mediaName);
        return e != null ? e.getAsInt() : media.get("default_seconds").getAsInt();
    }

    private StubServer.Res youtube(StubServer.Req r) {
        String id = r.query.getOrDefault("v", "");
        JsonObject yt = server.data.getAsJsonObject("youtube");
        JsonObject video = yt.getAsJsonObject("videos").getAsJsonObject(id);
        JsonObject player = new JsonObject();
        JsonObject playability = new JsonObject();
        String title = "YouTube";
        if (video == null) {
            playability.addProperty("status", "ERROR");
            playability.addProperty("reason", "Video unavailable");
        } else {
            title = Actions.str(video, "title", id) + " - YouTube";
            String media = Actions.str(video, "media", id + ".wav");
            playability.addProperty("status", "OK");
            JsonObject streaming = new JsonObject();
            for (String kind : new String[]{"formats", "adaptiveFormats"}) {
                JsonArray formats = new JsonArray();
                for (JsonElement f : yt.getAsJsonArray(kind)) {
                    JsonObject format = f.getAsJsonObject().deepCopy();
                    // Every format points at this server's /media path with a plain url, while
                    // real YouTube formats point at its own video hosts and may carry
                    // signatureCipher instead of url.
                    format.addProperty("url", r.base() + "media/" + media + "?itag=" + format.get("itag").getAsInt());
                    formats.add(format);
                }
                streaming.add(kind, formats);
            }
            player.add("streamingData", streaming);
        }
        player.add("playabilityStatus", playability);
        String page = "<!DOCTYPE html><html><head><title>" + title.replace("&", "&amp;").replace("<", "&lt;")
                + "</title></head><body><div id=\"player\"></div>\n<script>var ytInitialPlayerResponse = "
                + player.toString().replace("</", "<\\/") + ";</script>\n</body></html>\n";
        return StubServer.Res.of(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private StubServer.Res media(StubServer.Req r) {
        StubServer.Res res = StubServer.Res.of(200, "audio/wav", null);
        // The itag and any other query value are ignored, so every format of a video streams the
        // same silent WAV, while each YouTube itag is a different encoding.
        res.wav = new Wav(seconds(r.path.substring(r.path.lastIndexOf('/') + 1)));
        return res;
    }

    /** Bytes standing for the update package: a zip signature, then a pattern tied to the latest app code. */
    private StubServer.Res apk() {
        // Only the first four bytes look like a zip; the rest is a pattern, not a valid archive or
        // installable package.
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + server.latestAppCode);
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, bytes, 0, 4);
        return StubServer.Res.of(200, "application/vnd.android.package-archive", bytes);
    }
}
