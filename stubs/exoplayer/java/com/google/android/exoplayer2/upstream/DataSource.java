// Stand-in for ExoPlayer's DataSource: a readable byte stream opened from a URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource {
  interface Factory {
    DataSource createDataSource();
  }

  /** Opens the URI; returns its length in bytes, or C.LENGTH_UNSET. */
  long open(Uri uri) throws IOException;

  /** Reads up to length bytes; returns C.RESULT_END_OF_INPUT at the end. */
  int read(byte[] buffer, int offset, int length) throws IOException;

  default Map<String, List<String>> getResponseHeaders() {
    return Collections.emptyMap();
  }

  void close() throws IOException;
}
