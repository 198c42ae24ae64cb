/*
 * Dialog button handler that cancels the dialog it is attached to; the activity passed to the
 * constructor is not kept or used.
 */
package app.trailer;

import android.content.DialogInterface;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

public class BasicDialogCancelListener implements DialogInterface.OnClickListener {
    public BasicDialogCancelListener(BasicDetailActivity contentDetailActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
