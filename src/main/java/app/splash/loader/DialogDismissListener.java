/*
 * View click listener that dismisses the dialog given at construction whenever the view it is set
 * on is clicked.
 */
package app.splash.loader;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.ui.splash.SplashActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(SplashActivity splashActivity, Dialog dialog) {
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
