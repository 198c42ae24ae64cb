// Stand-in for ExoPlayer's DefaultHttpDataSource: a GET with HttpURLConnection, sending the user
// agent and following redirects (across http/https only when allowed); a non-2xx code fails.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DefaultHttpDataSource implements HttpDataSource {
  private static final int MAX_REDIRECTS = 20;

  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;
  private HttpURLConnection connection;
  private InputStream stream;

  public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
      boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  public long open(Uri uri) throws IOException {
    URL url = new URL(uri.toString());
    for (int redirects = 0; ; redirects++) {
      connection = (HttpURLConnection) url.openConnection();
      connection.setConnectTimeout(connectTimeoutMillis);
      connection.setReadTimeout(readTimeoutMillis);
      connection.setInstanceFollowRedirects(false);
      if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
      int code = connection.getResponseCode();
      String location = connection.getHeaderField("Location");
      // ExoPlayer follows only 300-303, 307 and 308 and fails past 20 redirects with its own
      // error; here any 3xx with a Location is followed, and a 3xx after 20 redirects fails at the
      // code check below.
      if (code >= 300 && code < 400 && location != null && redirects < MAX_REDIRECTS) {
        URL next = new URL(url, location);
        if (!next.getProtocol().equals(url.getProtocol()) && !allowCrossProtocolRedirects) {
          throw new IOException("Cross-protocol redirect to " + next);
        }
        connection.disconnect();
        url = next;
        continue;
      }
      if (code < 200 || code > 299) {
        close();
        // ExoPlayer throws InvalidResponseCodeException here; this stub throws a plain
        // IOException.
        throw new IOException("Response code: " + code + " for " + uri);
      }
      stream = connection.getInputStream();
      long length = connection.getContentLengthLong();
      return length < 0 ? C.LENGTH_UNSET : length;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int n = stream.read(buffer, offset, length);
    return n < 0 ? C.RESULT_END_OF_INPUT : n;
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
  }

  @Override
  public void close() throws IOException {
    try {
      if (stream != null) stream.close();
    } finally {
      stream = null;
      if (connection != null) connection.disconnect();
    }
  }
}
