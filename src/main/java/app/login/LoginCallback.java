/*
 * Handles the server's reply to a login request made from AuthenticatorActivity. A result Code of
 * 0 packs the account name, type, token and password into an intent and saves the account through
 * AuthenticatorActivity.saveAccountFrom. Codes 1 to 5 and network failures show an error dialog
 * and re-enable the Submit button so the user can try again.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.authentication.AuthenticatorActivity;
import com.prinolix.golbaltv.model.LoginResponseDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginResponseDto> {
    public final AuthenticatorActivity activity;
    /**
     * The username and password the user typed, kept so they can be saved once the reply arrives.
     */
    public final String username;
    public final String password;

    public LoginCallback(AuthenticatorActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(Call<LoginResponseDto> call, Response<LoginResponseDto> response) {
        // Each code is tested in turn against the same body; codes outside 0 to 5 match no branch
        // and change nothing on screen.
        if (response.body().Code == 0) {
            Bundle bundle = new Bundle();
            try {
                String token = response.body().Token;
                Intent intent = this.activity.getIntent();
                // The account type comes from the ACCOUNT_TYPE extra of the intent that started
                // the login screen.
                String stringExtra = intent.getStringExtra("ACCOUNT_TYPE");
                bundle.putString("authAccount", this.username);
                bundle.putString("accountType", stringExtra);
                // The same server token is stored both as the auth token and, below, as
                // DEVICE_TOKEN.
                bundle.putString("authtoken", token);
                bundle.putString("USER_PASS", this.password);
                bundle.putString("DEVICE_TOKEN", token);
            } catch (Exception e) {
                // If building the bundle throws, the error text is saved under ERR_MSG, and the
                // bundle still goes to saveAccountFrom with whatever keys were already set.
                bundle.putString("ERR_MSG", e.getMessage());
                this.activity.Submit.setEnabled(true);
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            AuthenticatorActivity.saveAccountFrom(this.activity, resultIntent);
        }
        // Codes 1 and 2 share the LoginError4 message.
        if (response.body().Code == 1) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError4));
            this.activity.Submit.setEnabled(true);
        }
        if (response.body().Code == 2) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError4));
            this.activity.Submit.setEnabled(true);
        }
        if (response.body().Code == 3) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError2));
            this.activity.Submit.setEnabled(true);
        }
        if (response.body().Code == 4) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError0));
            this.activity.Submit.setEnabled(true);
        }
        if (response.body().Code == 5) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError3));
            this.activity.Submit.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Call<LoginResponseDto> call, Throwable th) {
        // A failed call, such as no connection or an unreadable reply, shows the same message as
        // code 4.
        this.activity.showErrorDialog(this.activity.getResources().getString(R.string.LoginError0));
        this.activity.Submit.setEnabled(true);
    }
}
