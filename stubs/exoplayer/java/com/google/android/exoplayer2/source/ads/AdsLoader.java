// Stand-in for ExoPlayer's AdsLoader: the interface an ads extension implements (none ships here).
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.Player;

public interface AdsLoader {
  void setPlayer(Player player);

  void release();
}
