/*
 * On a click, clears the search: the stored query is set to an empty string, and the channel
 * search runs again with the value read back from the activity.
 */
package app.player.listener;

import android.view.View;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class SubmitClickListener implements View.OnClickListener {
    public final NewPlayerTvActivity activity;

    public SubmitClickListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewPlayerTvActivity.setSearchQuery(activity, "");
        activity.searchChannels(NewPlayerTvActivity.getSearchQuery(activity));
    }
}
