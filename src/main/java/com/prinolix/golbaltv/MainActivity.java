/*
 * Styles the status bar, then either starts account creation through AccountManager or forwards to
 * SplashActivity, depending on whether an account of the app's type exists. The static helpers let
 * callback objects act through a MainActivity reference: requestAuthToken asks for a token through
 * the instance's manager, and showMessageFrom posts a toast on the UI thread.
 */
package com.prinolix.golbaltv;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.prinolix.golbaltv.ui.splash.SplashActivity;

import app.account.AuthSuccessCallback;
import app.account.AuthTokenCallback;
import app.account.ToastRunnable;

/**
 * With no account of type com.prinolix.golbaltv.accounts, AccountManager is asked to add one and the
 * login flow opens from here; otherwise the user goes straight to SplashActivity with no
 * transition.
 */
public class MainActivity extends Activity {
    private final String TAG = MainActivity.class.getSimpleName();
    private static final String KEY_DIALOG_SHOWING_STATE = "state_dialog";
    private static final String KEY_INVALIDATE_STATE = "state_invalidate";
    public static AccountManager sharedAccountManager;
    public AccountManager accountManager;
    public AlertDialog alertDialog;
    public boolean invalidated;
    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The light-status-bar flag exists only from API 23, so only there can a white bar keep
        // readable dark icons; older versions get a black bar instead.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        } else {
            // This flag lets the window paint the status bar with the colour set next.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.Black));
        }
        accountManager = AccountManager.get(this);
        sharedAccountManager = AccountManager.get(this);
        PreferenceManager.getDefaultSharedPreferences(this);
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length == 0) {
            // Passing this activity lets AccountManager launch the authenticator's login screen
            // itself; with no handler, AuthSuccessCallback runs on the main thread.
            accountManager.addAccount("com.prinolix.golbaltv.accounts",
                    "Full access",
                    null,
                    null,
                    this,
                    new AuthSuccessCallback(this),
                    null);
        } else {
            Intent i = new Intent(this, SplashActivity.class);
            overridePendingTransition(0, 0);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // finish() comes before startActivity so that back from SplashActivity does not return
            // here.
            finish();

            overridePendingTransition(0, 0);
            startActivity(i);
        }
        accountManager = AccountManager.get(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys are written only while the dialog is up, so a restore that finds none means no
        // dialog was showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            outState.putBoolean(KEY_DIALOG_SHOWING_STATE, true);
            outState.putBoolean(KEY_INVALIDATE_STATE, invalidated);
        }
    }

    public static void requestAuthToken(final MainActivity activity, String accountType, String authTokenType) {
        AccountManager am = getAccountManager(activity);
        // With no features or options, any account of the type qualifies, and the result reaches
        // AuthTokenCallback on the main thread.
        am.getAuthTokenByFeatures(accountType,
                authTokenType,
                null,
                activity,
                null,
                null,
                new AuthTokenCallback(activity, accountType),
                null);
    }

    public static AccountManager getAccountManager(MainActivity activity) {
        return activity.accountManager;
    }

    public static String echoString(String arg) {
        return arg;
    }

    public static String echoValue(String arg) {
        return arg;
    }

    public static void showMessageFrom(MainActivity activity, String msg) {
        activity.showMessageOnUi(msg);
    }

    public final void showMessageOnUi(String msg) {
        // TextUtils.isEmpty is also true for null, so neither null nor "" produces a toast;
        // runOnUiThread lets background callbacks call this.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(new ToastRunnable(this, msg));
        }
    }

}
