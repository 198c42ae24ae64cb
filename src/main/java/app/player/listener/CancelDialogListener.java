/*
 * Closes the channel-name dialog when its Cancel button is clicked; the owner passed to the
 * constructor is not kept.
 */
package app.player.listener;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(ChannelNameDialogClickListener owner) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
