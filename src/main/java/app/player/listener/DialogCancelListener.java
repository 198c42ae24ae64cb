/*
 * Cancels the dialog whose button was pressed, which also fires any cancel listener registered on
 * that dialog.
 */
package app.player.listener;

import android.content.DialogInterface;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(NewPlayerTvActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
