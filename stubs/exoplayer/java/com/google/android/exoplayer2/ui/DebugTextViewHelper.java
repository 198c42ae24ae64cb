// Stand-in for ExoPlayer's DebugTextViewHelper: writes the player's state into a TextView on each
// state change and once a second while started.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

public class DebugTextViewHelper implements Player.EventListener, Runnable {
  private static final String[] STATE_NAMES = {"", "idle", "buffering", "ready", "ended"};

  private final SimpleExoPlayer player;
  private final TextView textView;
  private boolean started;

  public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
    this.player = player;
    this.textView = textView;
  }

  public final void start() {
    if (started) return;
    started = true;
    player.addListener(this);
    run();
  }

  public final void stop() {
    if (!started) return;
    started = false;
    player.removeListener(this);
    textView.removeCallbacks(this);
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    run();
  }

  @Override
  public void run() {
    if (!started) return;
    // Shows only the player-state line; ExoPlayer's helper also appends the video and audio
    // formats and decoder counters.
    textView.setText(String.format(Locale.US, "playWhenReady:%s playbackState:%s window:%d position:%d",
        player.getPlayWhenReady(), STATE_NAMES[player.getPlaybackState()],
        player.getCurrentWindowIndex(), player.getCurrentPosition()));
    textView.removeCallbacks(this);
    textView.postDelayed(this, 1000);
  }
}
