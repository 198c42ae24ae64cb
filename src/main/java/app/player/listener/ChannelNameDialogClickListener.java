/*
 * On a click, opens a dialog with a single-line text field for a channel name. OK passes that
 * field to ChannelInputConfirmListener, which reads the text when clicked, and Cancel closes the
 * dialog.
 */
package app.player.listener;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelNameDialogClickListener implements View.OnClickListener {
    public final NewPlayerTvActivity activity;

    public ChannelNameDialogClickListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.Channel1));
        // A new field is created on each click, so text from an earlier dialog is not carried
        // over.
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("OK", new ChannelInputConfirmListener(this, input));
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        builder.show();
    }
}
