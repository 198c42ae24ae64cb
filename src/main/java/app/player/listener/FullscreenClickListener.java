/*
 * On a click, switches the TV player to full screen. The guide view is hidden, the player layout
 * fills its parent, and the info overlay fades in. The task from getHideControlsTask is then
 * posted to run five seconds later.
 */
package app.player.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class FullscreenClickListener implements View.OnClickListener {
    public final NewPlayerTvActivity activity;

    public FullscreenClickListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Zero margins let the player cover the whole parent.
        params.setMargins(0, 0, 0, 0);
        activity.egpView.setVisibility(View.GONE);
        activity.playerLayout.setLayoutParams(params);
        NewPlayerTvActivity.animateVisibility(activity.egpInfoView, View.VISIBLE);
        NewPlayerTvActivity.getHandler(activity).postDelayed(NewPlayerTvActivity.getHideControlsTask(activity), 5000L);
    }
}
