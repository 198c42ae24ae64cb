/*
 * Button handler that stores true in the activity's preferences under the key "Acept4K" and then
 * dismisses the dialog it was built with.
 */
package app.trailer;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

public class BasicAcceptFourKListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BasicDetailActivity activity;
    public BasicAcceptFourKListener(BasicDetailActivity contentDetailActivity, Dialog dialog) {
        activity = contentDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.putBoolean("Acept4K",true);
        dialog.dismiss();
    }
}
