// Stand-in for Fast Android Networking's ANRequest: a GET handed to OkHttp (which runs it off the
// main thread); the body parsed as a JSONObject, or an ANError, is delivered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest<T> {
  private static final OkHttpClient client = new OkHttpClient();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final String url;
  /**
   * Stored only: getAsJSONObject ignores it and enqueues every call at once, whereas the library
   * orders queued requests on its executor by priority.
   */
  private final Priority priority;

  public ANRequest(GetRequestBuilder<T> builder) {
    this.url = builder.url;
    this.priority = builder.priority;
  }

  public void getAsJSONObject(final JSONObjectRequestListener listener) {
    Request request;
    try {
      request = new Request.Builder().url(url).get().build();
    } catch (RuntimeException e) {
      final ANError error = new ANError(e);
      mainHandler.post(() -> listener.onError(error));
      return;
    }
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        final ANError error = new ANError(e);
        mainHandler.post(() -> listener.onError(error));
      }

      @Override
      public void onResponse(Call call, Response response) {
        ANError error = null;
        JSONObject json = null;
        try (Response r = response) {
          String body = r.body() == null ? "" : r.body().string();
          if (!r.isSuccessful()) {
            error = new ANError(r.code(), body);
          } else {
            json = new JSONObject(body);
          }
        } catch (IOException | JSONException e) {
          error = new ANError(e);
        }
        final ANError failure = error;
        final JSONObject result = json;
        mainHandler.post(() -> {
          if (failure != null) {
            listener.onError(failure);
          } else {
            listener.onResponse(result);
          }
        });
      }
    });
  }

  /** Builds a GET request for a URL. */
  public static class GetRequestBuilder<T> {
    private final String url;
    private Priority priority = Priority.MEDIUM;

    public GetRequestBuilder(String url) {
      this.url = url;
    }

    public GetRequestBuilder<T> setPriority(Priority priority) {
      this.priority = priority;
      return this;
    }

    public ANRequest<T> build() {
      return new ANRequest<>(this);
    }
  }
}
