/*
 * On click, calls finishAffinity, which finishes the login activity together with the activities
 * below it in the task that share its affinity.
 */
package app.login;

import android.view.View;

import com.prinolix.golbaltv.authentication.AuthenticatorActivity;

public class FinishClickListener implements View.OnClickListener {
    public final AuthenticatorActivity activity;

    public FinishClickListener(AuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishAffinity();
    }
}
