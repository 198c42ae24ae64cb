/*
 * Cancels the player dialog whose button was pressed, which also fires any cancel listener
 * registered on it.
 */
package app.player.listener;

import android.content.DialogInterface;

import com.prinolix.golbaltv.player_new.PlayerActivity;

public class PlayerCancelListener implements DialogInterface.OnClickListener {

    public PlayerCancelListener(PlayerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
