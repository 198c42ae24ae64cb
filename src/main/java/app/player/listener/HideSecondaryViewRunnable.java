/*
 * When run, uses animateVisibility to animate the TV activity's volume layout to GONE, so the
 * volume display disappears.
 */
package app.player.listener;

import android.view.View;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class HideSecondaryViewRunnable extends StoppableRunnable {
    public final NewPlayerTvActivity activity;

    public HideSecondaryViewRunnable(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        NewPlayerTvActivity.animateVisibility(activity.volumeLayout, View.GONE);
    }
}
