// Stand-in for ExoPlayer's CacheDataSourceFactory: hands every read on to the upstream factory
// (nothing is cached by the stand-in).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
  private final Cache cache;
  private final DataSource.Factory upstreamFactory;
  private final DataSource.Factory cacheReadDataSourceFactory;
  private final int flags;

  public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
      DataSource.Factory cacheReadDataSourceFactory, int flags) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.cacheReadDataSourceFactory = cacheReadDataSourceFactory;
    this.flags = flags;
  }

  @Override
  public DataSource createDataSource() {
    return upstreamFactory.createDataSource();
  }
}
