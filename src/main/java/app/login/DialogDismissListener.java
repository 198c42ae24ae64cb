/*
 * Closes the dialog passed to the constructor whenever the view it listens on is clicked.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.authentication.AuthenticatorActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AuthenticatorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
