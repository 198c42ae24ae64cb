/*
 * Lets the Android account framework add accounts of the app's type and hand out auth tokens for
 * them. addAccount and getAuthToken answer either with a finished result bundle or with an intent
 * that opens AuthenticatorActivity, carrying the framework's response object as an extra. Only one
 * account of this type is allowed, because addAccount checks the shared AccountManager before it
 * offers the login screen. Token types other than "Read only" and "Full access" get an error
 * bundle.
 */
package app.login;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.prinolix.golbaltv.MainActivity;
import com.prinolix.golbaltv.authentication.AuthenticatorActivity;

/**
 * Authenticator for the "com.prinolix.golbaltv.accounts" type. confirmCredentials, editProperties and
 * updateCredentials return null.
 */
public class LoginAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used to build intents, get the AccountManager and show toasts.
     */
    public final Context context;

    public LoginAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle bundle) {
        // Counts existing accounts of the app's own type, not of the requested accountType, so a
        // second add is refused whatever type is asked for.
        if (MainActivity.sharedAccountManager.getAccountsByType("com.prinolix.golbaltv.accounts").length == 0) {
            Intent intent = new Intent(this.context, AuthenticatorActivity.class);
            intent.putExtra("ACCOUNT_TYPE", accountType);
            intent.putExtra("AUTH_TYPE", authTokenType);
            intent.putExtra("IS_ADDING_ACCOUNT", true);
            // Passed under the framework's KEY_ACCOUNT_AUTHENTICATOR_RESPONSE key so the login
            // screen can report back to the caller.
            intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
            Bundle result = new Bundle();
            // Under the KEY_INTENT key the account framework launches this intent instead of
            // receiving a finished result.
            result.putParcelable("intent", intent);
            return result;
        }
        // This runs on a binder thread, which has no looper: the toast is shown from the main one.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.context, "Solo 1 puedes tener 1 cuenta", Toast.LENGTH_SHORT).show());
        // No intent is returned here, so this path offers no login screen.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) {
        // Only the two known token types are served; any other type falls through to the error
        // bundle below.
        if (authTokenType.equals("Read only") || authTokenType.equals("Full access")) {
            AccountManager accountManager = AccountManager.get(this.context);
            // Reads the token cached for this account and type without contacting a server; an
            // empty or null value counts as none.
            String peekAuthToken = accountManager.peekAuthToken(account, authTokenType);
            if (TextUtils.isEmpty(peekAuthToken)) {
                accountManager.getPassword(account);
            }
            if (!TextUtils.isEmpty(peekAuthToken)) {
                // The keys match AccountManager's KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
                // KEY_AUTHTOKEN, which is where the caller reads the token from.
                Bundle result = new Bundle();
                result.putString("authAccount", account.name);
                result.putString("accountType", account.type);
                result.putString("authtoken", peekAuthToken);
                return result;
            }
            // With no cached token, the returned intent opens the login screen preset with this
            // account's name and type so the user can sign in again.
            Intent intent = new Intent(this.context, AuthenticatorActivity.class);
            intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
            intent.putExtra("ACCOUNT_TYPE", account.type);
            intent.putExtra("AUTH_TYPE", authTokenType);
            intent.putExtra("ACCOUNT_NAME", account.name);
            Bundle result = new Bundle();
            result.putParcelable("intent", intent);
            return result;
        }
        Bundle result = new Bundle();
        // Reported under KEY_ERROR_MESSAGE; for example, a request for a "Write" token ends here.
        result.putString("errorMessage", "invalid authTokenType");
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Both known types get an empty label. Any other type gets its name followed by " (Label)".
        if ("Full access".equals(authTokenType)) {
            return "";
        }
        if ("Read only".equals(authTokenType)) {
            return "";
        }
        return authTokenType + " (Label)";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) {
        // Reports every requested feature set, even an empty one, as unsupported.
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) {
        return null;
    }
}
