// Stand-in for ExoPlayer's SimpleCache: owns (and locks) a cache folder. The stand-in stores no
// media in it; CacheDataSourceFactory reads straight from upstream.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;
import java.util.HashSet;

public final class SimpleCache implements Cache {
  private static final HashSet<File> lockedCacheDirs = new HashSet<>();

  private final File cacheDir;
  private final CacheEvictor evictor;
  private final DatabaseProvider databaseProvider;

  public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    synchronized (SimpleCache.class) {
      if (!lockedCacheDirs.add(cacheDir.getAbsoluteFile())) {
        throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
      }
    }
    this.cacheDir = cacheDir;
    this.evictor = evictor;
    this.databaseProvider = databaseProvider;
    cacheDir.mkdirs();
  }

  @Override
  public void release() {
    synchronized (SimpleCache.class) {
      lockedCacheDirs.remove(cacheDir.getAbsoluteFile());
    }
  }
}
