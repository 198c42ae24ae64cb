/*
 * Sends one asynchronous OkHttp GET per Extract call through a client shared by all instances,
 * cuts the player JSON out of the HTML, and maps its two format arrays to YTMedia with Gson. Every
 * outcome, success or failure, is delivered through the main-thread Handler, so listener code may
 * touch views. Subtitles and metadata are always passed empty.
 */
package com.prinolix.golbaltv.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.DemoApplication;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the streams of a YouTube video: fetches its watch page from the youtube_url setting off the
 * main thread, reads the player response the page carries (formats = muxed, adaptiveFormats =
 * adaptive) and answers the listener on the main thread.
 */
public class Extractor {
    /**
     * The JSON object starts right after this text in the page script; a page without it is
     * reported as no video page.
     */
    private static final String PLAYER_RESPONSE = "var ytInitialPlayerResponse = ";
    private static final OkHttpClient client = new OkHttpClient();
    private final ExtractorListner listener;
    /**
     * Bound to the main looper because OkHttp runs its callbacks on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ExtractorListner {
        void onExtractionDone(List<YTMedia> adaptive, List<YTMedia> muxed, List<YTSubtitles> subs, YoutubeMeta meta);

        void onExtractionGoesWrong(ExtractorException e);
    }

    public Extractor(ExtractorListner listener) {
        this.listener = listener;
    }

    /**
     * Changes nothing and returns this instance so it can sit in a call chain.
     */
    public Extractor useDefaultLogin() {
        return this;
    }

    /** Takes a video id, or a watch URL whose v parameter is the id. */
    public void Extract(String idOrUrl) {
        // A bare id has no v parameter, so the null case sends the argument itself as the id.
        String id = Uri.parse(idOrUrl).getQueryParameter("v");
        String base = DemoApplication.instance.getString(R.string.youtube_url);
        Request request = new Request.Builder().url(base + "watch?v=" + Uri.encode(id != null ? id : idOrUrl)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the checks, so an error page is also read and closed.
                String page = response.body().string();
                int start = page.indexOf(PLAYER_RESPONSE);
                if (!response.isSuccessful() || start < 0) {
                    fail("No video page (" + response.code() + ")");
                    return;
                }
                // Parsing through a JsonReader reads only the first JSON value, so the script text
                // after the object is never parsed.
                JsonObject player = JsonParser.parseReader(new JsonReader(new StringReader(
                        page.substring(start + PLAYER_RESPONSE.length())))).getAsJsonObject();
                JsonObject streaming = player.getAsJsonObject("streamingData");
                if (streaming == null) {
                    JsonObject status = player.getAsJsonObject("playabilityStatus");
                    // playabilityStatus.reason, when present, becomes the message; otherwise the
                    // message is No streams.
                    fail(status != null && status.has("reason") ? status.get("reason").getAsString() : "No streams");
                    return;
                }
                List<YTMedia> muxed = formats(streaming, "formats");
                List<YTMedia> adaptive = formats(streaming, "adaptiveFormats");
                // Adaptive comes first and muxed second, matching the listener's parameter order.
                handler.post(() -> listener.onExtractionDone(adaptive, muxed, new ArrayList<>(), new YoutubeMeta()));
            }
        });
    }

    private static List<YTMedia> formats(JsonObject streaming, String key) {
        // A missing key or a JSON null yields an empty list, never null.
        List<YTMedia> list = streaming.has(key)
                ? new Gson().fromJson(streaming.get(key), new TypeToken<List<YTMedia>>() {}.getType()) : null;
        return list != null ? list : new ArrayList<>();
    }

    private void fail(String message) {
        handler.post(() -> listener.onExtractionGoesWrong(new ExtractorException(message)));
    }
}
