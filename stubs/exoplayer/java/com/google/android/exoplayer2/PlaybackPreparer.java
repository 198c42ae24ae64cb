// Stand-in for ExoPlayer's PlaybackPreparer: asked by the controller to (re)prepare an idle player.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
  void preparePlayback();
}
