// Stand-in for ExoPlayer's RandomTrackSelection: chooses one of its tracks at random.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Random;

public final class RandomTrackSelection extends BaseTrackSelection {
  public static final class Factory implements TrackSelection.Factory {
    private final Random random = new Random();

    @Override
    public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return new RandomTrackSelection(group, random.nextInt(tracks.length), tracks);
    }
  }

  /**
   * Fixed at creation; ExoPlayer's version picks a new random track on each update.
   */
  private final int selectedIndex;

  private RandomTrackSelection(TrackGroup group, int selectedIndex, int... tracks) {
    super(group, tracks);
    this.selectedIndex = selectedIndex;
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }
}
