// Stand-in for ExoPlayer's DefaultDataSourceFactory: file URIs are read from disk, every other URI
// is handed on to the given (network) factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  private final Context context;
  private final DataSource.Factory baseDataSourceFactory;

  public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
    this.context = context.getApplicationContext();
    this.baseDataSourceFactory = baseDataSourceFactory;
  }

  @Override
  public DataSource createDataSource() {
    return new DataSource() {
      private DataSource target;

      @Override
      public long open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // Unlike ExoPlayer's DefaultDataSource, asset and content URIs are not read locally here;
        // they go to the base factory with http and https, and the stored context is never
        // consulted.
        target = scheme == null || "file".equals(scheme)
            ? new FileDataSource() : baseDataSourceFactory.createDataSource();
        return target.open(uri);
      }

      @Override
      public int read(byte[] buffer, int offset, int length) throws IOException {
        return target.read(buffer, offset, length);
      }

      @Override
      public Map<String, List<String>> getResponseHeaders() {
        return target == null ? DataSource.super.getResponseHeaders() : target.getResponseHeaders();
      }

      @Override
      public void close() throws IOException {
        if (target != null) target.close();
        target = null;
      }
    };
  }
}
