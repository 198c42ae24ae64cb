/*
 * Starts the activity's Video view when its MediaPlayer reports it is prepared, since start only
 * takes effect once preparation has finished.
 */
package app.dash.listeners;

import android.media.MediaPlayer;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

/**
 * Starts video playback when the dashboard's MediaPlayer is ready.
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    private final ClassicDashbordActivity activity;

    public PlayerPreparedListener(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.Video.start();
    }
}
