/*
 * Runs the login screen that the account authenticator opens. onCreate applies the saved theme,
 * which also creates the TinyDB prefs the Retrofit base URL is read from, builds the apiCalls
 * client, and shows the terms dialog until they are accepted. A submit tap disables the button,
 * shows a progress dialog and looks up the device name; that callback fills deviceToken and
 * deviceId and then calls performLogin, which enqueues the request with LoginCallback.
 * saveAccountFromIntent and showErrorDialog both dismiss the progress dialog made in ClickSubmit,
 * so neither may run before a submit.
 */
package com.prinolix.golbaltv.authentication;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.LoginInputDto;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.login.DialogDismissListener;
import app.login.FinishClickListener;
import app.login.LoginCallback;
import app.login.TermsDialogListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaredrummler.android.device.DeviceName;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Authenticator activity.
 * <p>
 * Called by the Authenticator and in charge of identifing the user.
 * <p>
 * It sends back to the Authenticator the result.
 */
public class AuthenticatorActivity extends AccountAuthenticatorActivity {

	public apiCalls apiService;
    public EditText accountName;
	public EditText accountPassword;
	public Button Submit;
	public ProgressDialog progressDialog;

	public AccountManager accountManager;

	public String deviceId,deviceToken;

	public String authType;

	public TinyDB prefs;

    public Retrofit retrofit;

	public void ClickSubmit(View arg) {

		// Disabling the button keeps a second tap from starting another login while this one is
		// pending.
		Submit.setEnabled(false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.LoginWait));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Read now on the main thread and captured for the lambda, so later edits don't change
		// what is sent.
		final String username = accountName.getText().toString();
	    final String password=accountPassword.getText().toString();

        DeviceName.Request request = DeviceName.with(getApplicationContext());

        DeviceName.Callback callback = (deviceInfo, error) -> {
            // A failed lookup brings an error and no info: the device's own build values stand in.
            if (deviceInfo == null) deviceInfo = new DeviceName.DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.MODEL);

            // Both fields must be set before performLogin, which reads them; with the fallback
            // they become Build.MANUFACTURER and Build.DEVICE.
            this.deviceToken = deviceInfo.manufacturer;
            this.deviceId = deviceInfo.codename;
            performLogin(username, password);

        };

        // The lookup runs off the main thread and its result is posted back to it.
        request.request(callback);


	}


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must precede setContentView, since a theme set after inflation doesn't style the views,
		// and the Retrofit setup, because prefs is created there.
		applyThemeFromPrefs();
		setContentView(R.layout.activity_authenticator);
		ButterKnife.bind(this);
		accountManager = AccountManager.get(getBaseContext());

		getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getIntent().getStringExtra("ACCOUNT_NAME");

		// Defaults to the same type MainActivity passes to addAccount; saveAccountFromIntent
		// caches the token under it.
		authType = getIntent().getStringExtra("AUTH_TYPE");
		if (authType == null)
			authType = "Full access";

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
		gsonBuilder.setLenient();
		Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException here if the URL's path does not end in "/".
        builder.baseUrl(Constants.getServerUrl(prefs));
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);

        retrofit = builder.build();
        apiService = retrofit.create(apiCalls.class);

        if(!prefs.getBoolean("Terminos")){
            showTermsDialog();
        }



	}

	public static void saveAccountFrom(AuthenticatorActivity activity, Intent intent) {
		activity.saveAccountFromIntent(intent);
	}



    /**
     * Even indexes pick a colour and the next odd one its light variant, e.g. 4 gives BlueColor
     * and 5 LightBlueColor; any value outside 0 to 21 leaves the manifest theme.
     */
    public void applyThemeFromPrefs() {

        prefs = new TinyDB(this);
        int selectedColor = prefs.getInt("ThemeColor");
        if (selectedColor == 0) {
            setTheme(R.style.GreenColor);
        }else if (selectedColor == 1) {
            setTheme(R.style.LightGreenColor);
        }else if (selectedColor == 2) {
            setTheme(R.style.RedColor);
        }else if (selectedColor == 3) {
            setTheme(R.style.LightRedColor);
        }else if (selectedColor == 4) {
            setTheme(R.style.BlueColor);
        }else if (selectedColor == 5) {
            setTheme(R.style.LightBlueColor);
        }else if (selectedColor == 6) {
            setTheme(R.style.PinkColor);
        }else if (selectedColor == 7) {
            setTheme(R.style.LightPinkColor);
        }else if (selectedColor == 8) {
            setTheme(R.style.PurpleColor);
        }else if (selectedColor == 9) {
            setTheme(R.style.LightPurpleColor);
        }else if (selectedColor == 10) {
            setTheme(R.style.IndigoColor);
        }else if (selectedColor == 11) {
            setTheme(R.style.LightIndigoColor);
        }else if (selectedColor == 12) {
            setTheme(R.style.CyanColor);
        }else if (selectedColor == 13) {
            setTheme(R.style.LightCyanColor);
        }else if (selectedColor == 14) {
            setTheme(R.style.YellowColor);
        }else if (selectedColor == 15) {
            setTheme(R.style.LightYellowColor);
        }else if (selectedColor == 16) {
            setTheme(R.style.OrangeColor);
        }else if (selectedColor == 17) {
            setTheme(R.style.LightOrangeColor);
        }else if (selectedColor == 18) {
            setTheme(R.style.BrownColor);
        }else if (selectedColor == 19) {
            setTheme(R.style.LightBrownColor);
        }else if (selectedColor == 20) {
            setTheme(R.style.BGreyColor);
        }else if (selectedColor == 21) {
            setTheme(R.style.LightBGreyColor);
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Backing out with no account stored closes the whole task through finishAffinity rather
		// than returning to MainActivity.
		if (accountManager.getAccountsByType("com.prinolix.golbaltv.accounts").length == 0) {
            finishAffinity();
		}

	}

	/**
	 * Save the user account after successful identification.
	 * <p>
	 * Save the user password and finnish the activity.
	 *
	 * @param intent
	 */
	public final void saveAccountFromIntent(Intent intent) {
		String userName = intent.getStringExtra("authAccount");
		String password = intent.getStringExtra("USER_PASS");
		String deviceToken = intent.getStringExtra("DEVICE_TOKEN");
		final Account account = new Account(userName,
				intent.getStringExtra("accountType"));
		// Read from this activity's own launch intent, not the result: when set, a new account is
		// created with the password, the device token as user data and the token under authType;
		// otherwise only the existing account's password changes.
		boolean b = getIntent().getBooleanExtra("IS_ADDING_ACCOUNT", false);
		if (b) {
			String token = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
			String authtokenType = authType;
			Bundle bundle = new Bundle();
			bundle.putString("null", "null");
			accountManager.addAccountExplicitly(account, password, bundle);
			accountManager.setUserData(account, "DEVICE_TOKEN", deviceToken);
			accountManager.setAuthToken(account, authtokenType, token);

		} else {
			accountManager.setPassword(account, password);
		}
		// These extras go to the waiting AccountAuthenticatorResponse when the activity finishes,
		// completing the AccountManager request.
		setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);
		progressDialog.dismiss();
		finish();
	}


	public void showErrorDialog(String errMsg) {
		progressDialog.dismiss();
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);

		dialog.setContentView(R.layout.alertdialog);
		Button btnSi = (Button) dialog.findViewById(R.id.dialog_ok);
		final TextView AText= (TextView) dialog.findViewById(R.id.AlertText2);
		AText.setText(errMsg);
		// if button is clicked, close the custom dialog
		btnSi.setOnClickListener(new DialogDismissListener(this, dialog));

		dialog.show();
	}

    /**
     * The client label is the app name, a space, then versionName, e.g. "TV" and "3.1" give "TV
     * 3.1"; LoginCallback gets the username and password alongside the asynchronous response.
     */
    public void performLogin(String username, String password) {

        String macAddr = Constants.getMacAddr();
        String macAddress = Constants.getMacAddress();
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String version = packageInfo.versionName;

        LoginInputDto loginInputDto = new LoginInputDto(username, password, Constants.getLocalIpAddress(), macAddr, macAddress, this.deviceToken,this.deviceId, "", "", "", getResources().getString(R.string.name) +" "+version, Constants.getModel2(this), getResources().getString(R.string.name));
        apiService.Login(loginInputDto).enqueue(new LoginCallback(this, username, password));
    }


    public void showTermsDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
        // Back or an outside tap dismisses the dialog without running either button's listener.
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_aviso_accept);
        Button btnSi = (Button) dialog.findViewById(R.id.submitAcept);
        Button btnNo = (Button) dialog.findViewById(R.id.submitCancel);

        btnSi.setOnClickListener(new TermsDialogListener(this, dialog));
        btnNo.setOnClickListener(new FinishClickListener(this));

        dialog.show();

    }
}
