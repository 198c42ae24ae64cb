/*
 * OK-button action for the channel-name dialog: it turns search on, stores the typed text as the
 * activity's search query, and runs the channel search with it.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelInputConfirmListener implements DialogInterface.OnClickListener {
    public final ChannelNameDialogClickListener owner;
    public final EditText input;

    public ChannelInputConfirmListener(ChannelNameDialogClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.searchActive = true;
        // The text is read when OK is clicked, so an empty field gives an empty query; the search
        // then uses the stored query read back from the activity.
        NewPlayerTvActivity.setSearchQuery(owner.activity, input.getText().toString());
        owner.activity.searchChannels(NewPlayerTvActivity.getSearchQuery(owner.activity));
    }
}
