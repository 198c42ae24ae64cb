// Stand-in for ExoPlayer's FileDataSourceFactory: makes FileDataSources.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
  @Override
  public DataSource createDataSource() {
    return new FileDataSource();
  }
}
