/*
 * When run, uses animateVisibility to animate the TV activity's guide info overlay, egpInfoView,
 * to GONE.
 */
package app.player.listener;

import android.view.View;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class HideViewRunnable extends StoppableRunnable {
    public final NewPlayerTvActivity activity;

    public HideViewRunnable(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        NewPlayerTvActivity.animateVisibility(activity.egpInfoView, View.GONE);
    }
}
