// Stand-in for ExoPlayer's TrackSelection: the tracks of one group a renderer would play.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {
  interface Factory {
    TrackSelection createTrackSelection(TrackGroup group, int... tracks);
  }

  TrackGroup getTrackGroup();

  int length();

  int getIndexInTrackGroup(int index);

  /** Index (into this selection) of the track currently chosen. */
  int getSelectedIndex();
}
