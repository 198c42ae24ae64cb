/*
 * Drives the TV player's countdown caption once a second from the remaining playback time. The
 * caption is shown during the last 20 seconds and hidden otherwise.
 */
package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class CountdownTvTask extends StoppableRunnable {
    public final NewPlayerTvActivity activity;

    public CountdownTvTask(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        try {
            long duration = NewPlayerTvActivity.getPlayer(activity).getDuration();
            long position = NewPlayerTvActivity.getPlayer(activity).getCurrentPosition();
            // Integer division rounds down: 20999 ms left gives 20, which shows the caption; 21000
            // ms gives 21, which hides it.
            long remainingSeconds = (duration - position) / 1000L;

            if (remainingSeconds <= 20L && remainingSeconds >= 0L) {
                activity.showNextCaption((int) remainingSeconds);
            } else {
                activity.hideNextCaption();
            }

            // Any exception above skips this repost of the task returned by getCountdownTask.
            activity.countdownHandler.postDelayed(NewPlayerTvActivity.getCountdownTask(activity), 1000L);
        } catch (Exception e) {
            Log.i("TimeMS", "--> Error");
        }
    }
}
