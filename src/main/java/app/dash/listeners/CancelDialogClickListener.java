/*
 * Answers a dialog button by cancelling that dialog, so any cancel listener set on the dialog also
 * runs before it is dismissed.
 */
package app.dash.listeners;

import android.content.DialogInterface;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

/**
 * Password dialog cancel button: simply dismisses the dialog.
 */
public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public CancelDialogClickListener(ClassicDashbordActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
