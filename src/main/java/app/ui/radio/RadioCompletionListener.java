/*
 * When the stream finishes, marks it ended and no longer active on the activity behind the prepare
 * task. It stops and resets the player back to idle so a new source can be set, and hides the
 * visualizer if one exists.
 */
package app.ui.radio;

import android.media.MediaPlayer;

import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;

public class RadioCompletionListener implements MediaPlayer.OnCompletionListener {
  public final MusicExampleActivity.StreamPrepareTask playerHolder;

  public RadioCompletionListener(MusicExampleActivity.StreamPrepareTask playerHolder) {
    this.playerHolder = playerHolder;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    MusicExampleActivity.setStreamEnded(playerHolder.activity, true);
    MusicExampleActivity.setStreamActive(playerHolder.activity, false);
    mp.stop();
    mp.reset();
    if (playerHolder.activity.mVisualizer != null) {
      playerHolder.activity.mVisualizer.hide();
    }
  }
}
