/*
 * Forwards clicks on the login Submit button to AuthenticatorActivity.ClickSubmit. ButterKnife's
 * debouncing base drops clicks that arrive in quick succession, so one tap starts one submit.
 */
package app.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.prinolix.golbaltv.authentication.AuthenticatorActivity;
import com.prinolix.golbaltv.authentication.AuthenticatorActivity_ViewBinding;

public class SubmitClickListener extends DebouncingOnClickListener {
    public final AuthenticatorActivity activity;

    public SubmitClickListener(AuthenticatorActivity_ViewBinding binding, AuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.ClickSubmit(view);
    }
}
