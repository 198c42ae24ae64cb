// Stand-in for ExoPlayer's EventLogger: an analytics listener that records nothing.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class EventLogger implements AnalyticsListener {
  private final MappingTrackSelector trackSelector;

  public EventLogger(MappingTrackSelector trackSelector) {
    this.trackSelector = trackSelector;
  }
}
