/*
 * On a click, opens a titled single-choice dialog listing the activity's listNames with the entry
 * at categoryIndex preselected. The selection is handled by a ListChoiceListener that receives
 * this opener, and through it the activity.
 */
package app.player.listener;

import android.app.AlertDialog;
import android.view.View;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelPickerOpener implements View.OnClickListener {
    public final NewPlayerTvActivity activity;

    public ChannelPickerOpener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle(activity.getString(R.string.Channel2)).setSingleChoiceItems(activity.listNames, activity.categoryIndex, new ListChoiceListener(this));
        adb.create();
        adb.show();

    }
}
