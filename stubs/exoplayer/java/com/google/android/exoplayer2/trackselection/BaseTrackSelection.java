// Stand-in for ExoPlayer's BaseTrackSelection: a group and the chosen track indices in it.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public abstract class BaseTrackSelection implements TrackSelection {
  protected final TrackGroup group;
  protected final int[] tracks;

  protected BaseTrackSelection(TrackGroup group, int... tracks) {
    this.group = group;
    // Kept in the given order here, while ExoPlayer sorts the selected tracks by decreasing
    // bitrate, so getIndexInTrackGroup(0) may differ.
    this.tracks = tracks.clone();
  }

  @Override
  public final TrackGroup getTrackGroup() {
    return group;
  }

  @Override
  public final int length() {
    return tracks.length;
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return tracks[index];
  }
}
