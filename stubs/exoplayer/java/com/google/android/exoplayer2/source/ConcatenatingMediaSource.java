// Stand-in for ExoPlayer's ConcatenatingMediaSource: the windows of its sources, played in order.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * The source list is fixed at construction here, while ExoPlayer's ConcatenatingMediaSource also
 * lets sources be added and removed later.
 */
public final class ConcatenatingMediaSource implements MediaSource {
  private final MediaSource[] sources;

  public ConcatenatingMediaSource(MediaSource... sources) {
    this.sources = sources.clone();
  }

  @Override
  public int getWindowCount() {
    int count = 0;
    for (MediaSource source : sources) count += source.getWindowCount();
    return count;
  }

  @Override
  public LoadResult load(int windowIndex) throws IOException {
    int index = windowIndex;
    for (MediaSource source : sources) {
      if (index < source.getWindowCount()) return source.load(index);
      index -= source.getWindowCount();
    }
    throw new IOException("No window " + windowIndex);
  }
}
