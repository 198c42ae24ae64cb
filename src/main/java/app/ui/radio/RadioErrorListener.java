/*
 * On a player error, stops and resets the activity's player, got through getMediaPlayer rather
 * than the mp argument. Returning false marks the error unhandled, so MediaPlayer also calls its
 * completion listener.
 */
package app.ui.radio;

import android.media.MediaPlayer;

import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;

public class RadioErrorListener implements MediaPlayer.OnErrorListener {
  public final MusicExampleActivity.StreamPrepareTask playerHolder;

  public RadioErrorListener(MusicExampleActivity.StreamPrepareTask playerHolder) {
    this.playerHolder = playerHolder;
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    MusicExampleActivity.getMediaPlayer(playerHolder.activity).stop();
    MusicExampleActivity.getMediaPlayer(playerHolder.activity).reset();
    return false;
  }
}
