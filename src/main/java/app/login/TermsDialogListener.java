/*
 * When the terms dialog is confirmed, stores "Terminos" as true in the activity's preferences and
 * closes the dialog, so the preference records that the terms were accepted.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.authentication.AuthenticatorActivity;

public class TermsDialogListener implements View.OnClickListener {
    public final AuthenticatorActivity activity;
    public final Dialog dialog;

    public TermsDialogListener(AuthenticatorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.prefs.putBoolean("Terminos", true);
        this.dialog.dismiss();
    }
}
