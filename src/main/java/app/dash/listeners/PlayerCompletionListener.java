package app.dash.listeners;

import android.media.MediaPlayer;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

/**
 * When the trailer ends, goes back to the dashboard slide.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    private final ClassicDashbordActivity activity;

    public PlayerCompletionListener(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires when playback reaches its end; the dashboard returns to its slide.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.showSlide();
    }
}
