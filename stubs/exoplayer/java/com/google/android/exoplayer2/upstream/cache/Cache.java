// Stand-in for ExoPlayer's Cache: the download cache type.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
  void release();
}
