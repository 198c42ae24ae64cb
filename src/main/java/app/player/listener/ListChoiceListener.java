/*
 * Handles a row picked in the channel-list dialog. It tells the activity to show the list at that
 * row, but only when the row differs from the one already shown, and then records the choice and
 * closes the dialog.
 */
package app.player.listener;

import android.content.DialogInterface;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

/**
 * Reloads channels only when a different row is picked; choosing the current row just closes the
 * dialog.
 */
public class ListChoiceListener implements DialogInterface.OnClickListener {
    public final ChannelPickerOpener picker;

    public ListChoiceListener(ChannelPickerOpener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != picker.activity.categoryIndex) {
            // The row index is passed as text. loadChannelsByKey parses it back, so row 3 becomes
            // "3" and selects listNames[3].
            picker.activity.loadChannelsByKey(String.valueOf(which), "");
        }
        // Stored after the check above, so that comparison sees the previous selection.
        picker.activity.categoryIndex = which;
        dialog.dismiss();
    }
}
