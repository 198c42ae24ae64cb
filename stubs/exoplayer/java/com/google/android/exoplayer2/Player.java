// Stand-in for ExoPlayer's Player interface: the playback states, the listener and the calls the
// app and the stand-in's views make on a player.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  /** Player events, delivered on the main looper. */
  interface EventListener {
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    default void onPlayerError(ExoPlaybackException error) {}
  }

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  void seekTo(int windowIndex, long positionMs);

  int getCurrentWindowIndex();

  long getCurrentPosition();

  long getContentPosition();

  long getDuration();

  void release();
}
