/*
 * On any MediaPlayer error the classic dashboard returns to its slide, and returning true marks
 * the error handled so MediaPlayer does not also call the completion listener.
 */
package app.dash.listeners;

import android.media.MediaPlayer;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

/**
 * On a playback error, goes back to the dashboard slide.
 */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    private final ClassicDashbordActivity activity;

    public PlayerErrorListener(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showSlide();
        return true;
    }
}
