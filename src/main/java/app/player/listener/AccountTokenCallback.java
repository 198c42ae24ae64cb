/*
 * Receives the asynchronous result of an AccountManager token request for the player screen and,
 * once it arrives, tells NewPlayerTvActivity to load the user's status.
 */
package app.player.listener;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class AccountTokenCallback implements AccountManagerCallback<Bundle> {
    public final NewPlayerTvActivity activity;

    public AccountTokenCallback(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        try {
            // getResult throws if the request was cancelled or failed; the catch below then only
            // prints the trace, so loadUserStatus is not called.
            Bundle result = accountManagerFuture.getResult();
            String token = result.getString("authtoken");
            result.getString("authAccount");
            // Walks every account of the app's type, reading its password and device token.
            for (Account account : NewPlayerTvActivity.accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")) {
                String password = NewPlayerTvActivity.accountManager.getPassword(account);
                String userData = NewPlayerTvActivity.accountManager.getUserData(account, "DEVICE_TOKEN");
            }
            this.activity.loadUserStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
