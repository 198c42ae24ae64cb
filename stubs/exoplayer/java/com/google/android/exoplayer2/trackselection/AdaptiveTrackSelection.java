// Stand-in for ExoPlayer's AdaptiveTrackSelection. With no bandwidth to measure, it chooses the
// track with the highest bitrate.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public final class AdaptiveTrackSelection extends BaseTrackSelection {
  public static final class Factory implements TrackSelection.Factory {
    @Override
    public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return new AdaptiveTrackSelection(group, tracks);
    }
  }

  private AdaptiveTrackSelection(TrackGroup group, int... tracks) {
    super(group, tracks);
  }

  @Override
  public int getSelectedIndex() {
    int best = 0;
    for (int i = 1; i < tracks.length; i++) {
      if (group.getFormat(tracks[i]).bitrate > group.getFormat(tracks[best]).bitrate) best = i;
    }
    return best;
  }
}
