/*
 * TV version of the online keep-alive loop, which repeats every 15 minutes.
 */
package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

/**
 * Sends the online signal, then schedules keepAliveTask on keepAliveHandler again.
 */
public class PeriodicRefreshTvTask extends StoppableRunnable {
    public final NewPlayerTvActivity activity;

    public PeriodicRefreshTvTask(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        try {
            activity.sendOnline();
            // 900000 ms is 15 minutes. If sendOnline throws, this post is skipped, so the loop
            // stops.
            activity.keepAliveHandler.postDelayed(activity.keepAliveTask, 900000L);
        } catch (Exception e) {
            Log.i("TimeMS", "--> Error");
        }
    }
}
