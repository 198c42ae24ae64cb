/*
 * Click handler that dismisses the dialog given at construction; the activity argument is accepted
 * but not stored, so only the dialog is held.
 */
package app.trailer;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

public class BasicDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BasicDismissListener(BasicDetailActivity contentDetailActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
