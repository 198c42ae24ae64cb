// Stand-in for ExoPlayer's BaseMediaSource: one window read from one URI through a DataSource.
// It decodes nothing: it opens the media, reads a WAV (RIFF) header for the duration and the audio
// track, and otherwise reports an unknown duration and a track guessed from the content type.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

/**
 * Unlike ExoPlayer's BaseMediaSource, which keeps a source's callers and event listeners and reads
 * no media itself, this stub does the reading: load opens the URI, reads only enough to describe
 * the tracks, and closes it before returning.
 */
public abstract class BaseMediaSource implements MediaSource {
  private static final int MAX_HEADER_BYTES = 1 << 20;

  public final Uri uri;
  private final DataSource.Factory dataSourceFactory;

  protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public LoadResult load(int windowIndex) throws IOException {
    DataSource dataSource = dataSourceFactory.createDataSource();
    try {
      dataSource.open(uri);
      byte[] riff = new byte[12];
      int read = readUpTo(dataSource, riff, riff.length);
      if (read == riff.length && tag(riff, 0).equals("RIFF") && tag(riff, 8).equals("WAVE")) {
        return readWav(dataSource);
      }
      // ExoPlayer would sniff the bytes with its extractors to find the tracks; here one Format is
      // built from the Content-Type header or the file name, with every numeric field left as
      // NO_VALUE.
      Format format = new Format("0", contentType(dataSource), Format.NO_VALUE, Format.NO_VALUE,
          Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, null);
      TrackGroupArray groups = format.getTrackType() == C.INDEX_UNSET
          ? TrackGroupArray.EMPTY : new TrackGroupArray(new TrackGroup(format));
      return new LoadResult(C.TIME_UNSET, groups);
    } finally {
      dataSource.close();
    }
  }

  /** Walks the RIFF chunks after "WAVE" up to the "data" chunk. */
  private LoadResult readWav(DataSource dataSource) throws IOException {
    byte[] chunk = new byte[8];
    byte[] fmt = null;
    long skipped = 0;
    while (true) {
      if (readUpTo(dataSource, chunk, 8) < 8) throw new EOFException("WAV without a data chunk");
      String id = tag(chunk, 0);
      long size = le(chunk, 4, 4) & 0xFFFFFFFFL;
      if (id.equals("data")) {
        if (fmt == null) throw new IOException("WAV data before its fmt chunk");
        int channels = (int) le(fmt, 2, 2);
        int sampleRate = (int) le(fmt, 4, 4);
        long byteRate = le(fmt, 8, 4) & 0xFFFFFFFFL;
        if (byteRate <= 0) throw new IOException("WAV byte rate is 0");
        Format format = new Format("0", "audio/wav", (int) (byteRate * 8), Format.NO_VALUE,
            Format.NO_VALUE, channels, sampleRate, null);
        return new LoadResult(size * 1000 / byteRate, new TrackGroupArray(new TrackGroup(format)));
      }
      long padded = size + (size & 1);
      if (skipped + padded > MAX_HEADER_BYTES) throw new IOException("WAV header too long");
      byte[] body = new byte[(int) padded];
      if (readUpTo(dataSource, body, body.length) < body.length) throw new EOFException();
      if (id.equals("fmt ") && size >= 16) fmt = body;
      skipped += padded;
    }
  }

  private String contentType(DataSource dataSource) {
    List<String> values = dataSource.getResponseHeaders().get("Content-Type");
    if (values != null && !values.isEmpty() && values.get(0) != null) {
      return values.get(0).split(";")[0].trim().toLowerCase();
    }
    return URLConnection.guessContentTypeFromName(String.valueOf(uri.getPath()));
  }

  private static int readUpTo(DataSource dataSource, byte[] buffer, int length) throws IOException {
    int total = 0;
    while (total < length) {
      int n = dataSource.read(buffer, total, length - total);
      if (n == C.RESULT_END_OF_INPUT) break;
      total += n;
    }
    return total;
  }

  private static String tag(byte[] b, int offset) {
    return new String(b, offset, 4, java.nio.charset.StandardCharsets.US_ASCII);
  }

  private static long le(byte[] b, int offset, int count) {
    long value = 0;
    for (int i = count - 1; i >= 0; i--) {
      value = (value << 8) | (b[offset + i] & 0xFF);
    }
    return value;
  }
}
