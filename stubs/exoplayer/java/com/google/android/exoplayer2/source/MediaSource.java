// Stand-in for ExoPlayer's MediaSource. Here a media source is a list of windows the player plays
// in order; the player loads one window at a time, off the main thread, through load().
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * ExoPlayer's MediaSource has no load or window count: it publishes a Timeline and creates periods
 * for the player.
 */
public interface MediaSource {
  int getWindowCount();

  /** Reads what the window's media header tells: its duration and track groups. Blocking. */
  LoadResult load(int windowIndex) throws IOException;

  /** What load() found. durationMs is C.TIME_UNSET when the media does not state a duration. */
  final class LoadResult {
    public final long durationMs;
    public final TrackGroupArray trackGroups;

    public LoadResult(long durationMs, TrackGroupArray trackGroups) {
      this.durationMs = durationMs;
      this.trackGroups = trackGroups;
    }
  }
}
