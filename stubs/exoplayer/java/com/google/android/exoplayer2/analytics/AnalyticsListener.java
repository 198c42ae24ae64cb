// Stand-in for ExoPlayer's AnalyticsListener: in the stand-in it receives the same player events
// as Player.EventListener.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;

/**
 * Delivers the plain player events here, while ExoPlayer's AnalyticsListener has its own callbacks
 * that each take an EventTime.
 */
public interface AnalyticsListener extends Player.EventListener {}
