/*
 * Runs once a second to drive the next-item countdown caption from the player's remaining playback
 * time.
 */
package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class CountdownTask extends StoppableRunnable {
    public final PlayerActivity activity;

    public CountdownTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        try {
            long duration = activity.player.getDuration();
            long position = activity.player.getCurrentPosition();
            // The result is whole seconds, rounded down. For example, a duration of 95000 ms at
            // position 80500 ms gives 14, and the caption shows 14. A negative value, or one above
            // 20, hides the caption.
            long remainingSeconds = (duration - position) / 1000L;

            if (remainingSeconds <= 20L && remainingSeconds >= 0L) {
                activity.updateNextCaption((int) remainingSeconds);
            } else {
                activity.hideNextCaption();
            }

            // This posts timeoutRunnable, not this instance, one second later. If an exception is
            // thrown above, the post is skipped and the loop stops.
            activity.handler2.postDelayed(activity.timeoutRunnable, 1000L);
        } catch (Exception e) {
            Log.i("TimeMS", "--> Error");
        }
    }
}
