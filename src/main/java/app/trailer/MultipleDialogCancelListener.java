/*
 * Dialog button handler that cancels the dialog it is attached to; the MultipleDetailActivity
 * given to the constructor is not kept.
 */
package app.trailer;

import android.content.DialogInterface;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

public class MultipleDialogCancelListener implements DialogInterface.OnClickListener {
    public MultipleDialogCancelListener(MultipleDetailActivity contentDetailActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
