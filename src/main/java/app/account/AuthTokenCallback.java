/*
 * Receives the result of an auth token request, reads the token and account name from the returned
 * bundle, and passes both to MainActivity's echo helpers. A failed or cancelled request is printed
 * and reported through MainActivity.showMessageFrom instead.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.prinolix.golbaltv.MainActivity;

public class AuthTokenCallback implements AccountManagerCallback<Bundle> {
    public final MainActivity activity;
    /**
     * Account type whose registered accounts are walked when the result arrives.
     */
    public final String accountType;

    public AuthTokenCallback(MainActivity activity, String accountType) {
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            final Bundle result = future.getResult();

            // Bundle.getString gives null for a missing key, so either value can reach the echo
            // calls below as null.
            final String authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
            final String userName = result.getString(AccountManager.KEY_ACCOUNT_NAME);

            for (Account account : MainActivity.getAccountManager(activity).getAccountsByType(accountType)) {
                MainActivity.getAccountManager(activity).getPassword(account);
            }

            MainActivity.echoString(userName);
            MainActivity.echoValue(authToken);
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showMessageFrom(activity, e.getMessage());
        }
    }
}
