/*
 * Opens a single-choice dialog that lists categoryNames with the entry at pendingIndex already
 * checked. ChannelChoiceListener handles the pick and reaches the activity through this listener's
 * field.
 */
package app.player.listener;

import android.app.AlertDialog;
import android.view.View;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelPickerListener implements View.OnClickListener {
    public final NewPlayerTvActivity activity;

    public ChannelPickerListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.Channel3)).setSingleChoiceItems(NewPlayerTvActivity.categoryNames, this.activity.pendingIndex, new ChannelChoiceListener(this));
        builder.create();
        builder.show();
    }
}
