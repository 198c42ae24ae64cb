/*
 * Handles the account manager's completion callback. When the future yields its bundle without
 * throwing, it requests an auth token for the app's account type and restarts MainActivity without
 * animation. Any failure is printed and shown as a message instead.
 */
package app.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;

import com.prinolix.golbaltv.MainActivity;

public class AuthSuccessCallback implements AccountManagerCallback<Bundle> {
    public final MainActivity activity;

    public AuthSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // getResult throws if the account operation failed or was cancelled, which skips both
            // the token request and the restart and goes straight to the catch below.
            final Bundle result = future.getResult();

            final String accountType = "com.prinolix.golbaltv.accounts";
            final String authTokenType = "Full access";
            MainActivity.requestAuthToken(activity, accountType, authTokenType);

            Intent refresh = new Intent(activity, MainActivity.class);
            activity.overridePendingTransition(0, 0);
            refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The activity finishes before its fresh copy is started, so only the new instance
            // remains; overridePendingTransition(0, 0) on both sides suppresses the exit and enter
            // animations.
            activity.finish();

            activity.overridePendingTransition(0, 0);
            activity.startActivity(refresh);
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showMessageFrom(activity, e.getMessage());
        }
    }
}
