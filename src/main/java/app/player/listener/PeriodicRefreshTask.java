/*
 * Keep-alive loop: each run reports the player as online, then posts keepAliveRunnable to run
 * again.
 */
package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class PeriodicRefreshTask extends StoppableRunnable {
    public final PlayerActivity activity;

    public PeriodicRefreshTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        try {
            activity.sendOnline();
            // 900000 ms is 15 minutes. If sendOnline throws, this post is skipped and the loop
            // stops.
            activity.handler.postDelayed(activity.keepAliveRunnable, 900000L);
        } catch (Exception e) {
            Log.i("TimeMS", "--> Error");
        }
    }
}
