/*
 * Runs the launch sequence: it sets the app locale from stored preferences, builds a Retrofit
 * client for the configured server and requests splash data through InfoAppCallback. While content
 * loads, status messages rotate every 8 seconds through progressRunnable posted on a Handler, and
 * ContentLoadCallback takes the reply. When a server fails, reconnectToServer copies the next
 * backup into the stored Server entry and rebuilds the client, at most twice. An inner AsyncTask
 * downloads an update package into the cache directory and launches the system installer, reaching
 * its progress dialog through static accessors.
 */
package com.prinolix.golbaltv.ui.splash;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.database.ContentDatabase;
import app.splash.loader.ContentLoadCallback;
import app.splash.loader.DialogDismissListener;
import app.splash.loader.InfoAppCallback;
import app.splash.loader.SplashRunnable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class SplashActivity extends Activity {

    public TextView Info;

    public ProgressDialog progressDialog;
    public ContentDatabase serverHelper;
    public TinyDB prefs;
    public boolean initialized = false;

    /**
     * Shown in order by loadContent and showNextMessage; messageIndex points at the next one to
     * show.
     */
    public String[] loadingMessages = {
            "Initializing App..",
            "Configuring App..",
            "Getting Content..."
    };

    public String deviceToken;
    public AccountManager accountManager;
    public Account account;
    public Retrofit retrofit;
    public apiCalls api;
    public RequestInputDto requestInput;
    public int messageIndex = 0;
    public boolean connecting = true;
    /**
     * Once false, reconnectToServer only shows a toast; it turns false when no backup is left or
     * after the second switch.
     */
    public boolean canRetry = true;
    /**
     * Counts server switches: 0 before any, 1 after ServerTwo, 2 after ServerThree.
     */
    public int serverAttempt = 0;
    public Handler handler = new Handler();
    public StoppableRunnable progressRunnable = new SplashRunnable(SplashActivity.this);
    /**
     * Must hold the download address before ApkDownloadTask runs, because doInBackground reads it
     * rather than its params.
     */
    public String updateUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // ButterKnife fills Info through SplashActivity_ViewBinding here, before any callback can
        // write to it.
        ButterKnife.bind(this);

        initServices();
        // Comes after initServices, since the request uses the api and requestInput that it
        // builds.
        requestSplash();
    }

    public static void loadContent(SplashActivity SplashActivity) {

        // Shows the current message and advances the index with no bounds check, so messageIndex
        // must still be inside loadingMessages; e.g. at 0 it shows "Initializing App.." and leaves
        // 1, then schedules the next message after 8000 ms and sends the Content request.
        SplashActivity.Info.setText(SplashActivity.loadingMessages[SplashActivity.messageIndex]);
        SplashActivity.messageIndex += 1;
        SplashActivity.handler.postDelayed(SplashActivity.progressRunnable, 8000);
        SplashActivity.api.Content(SplashActivity.requestInput).enqueue(new ContentLoadCallback(SplashActivity));

    }


    public void initServices() {

        serverHelper = new ContentDatabase(this);
        prefs = new TinyDB(this);
        accountManager = AccountManager.get(this);

        Locale myLocale;
        Configuration conf;
        // A stored 0 selects English; any other value selects Spanish.
        if(prefs.getInt("LanguageApp")==0)
        {
             myLocale = new Locale("en");
            Locale.setDefault(myLocale);
             conf = new Configuration();
            conf.setLocale(myLocale);
        }
       else{
             myLocale = new Locale("es");
            Locale.setDefault(myLocale);
             conf = new Configuration();
            conf.setLocale(myLocale);
        }

        // Applies the locale to this activity's resources so strings loaded afterwards use it.
        getResources().updateConfiguration(conf,getResources().getDisplayMetrics());
        // Needs at least one account of this type; with none, index 0 throws and startup stops
        // here.
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");

        // Every request made through this client passes through this interceptor.
        ServiceInterceptor interceptor = new ServiceInterceptor(Constants.UDecode("5342",30));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is taken from prefs on each call, which is why reconnectToServer runs
        // initServices again after rewriting the Server entry.
        retrofitBuilder.baseUrl(Constants.getServerUrl(prefs));
        // Registers the Gson converter factory on the Retrofit builder.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(clientBuilder.build());
        retrofit = retrofitBuilder.build();

        api = retrofit.create(apiCalls.class);

        // One object tagged "Splash" is sent by both the Splash and the Content requests.
        requestInput = Constants.getRequestInputDto(deviceToken, "", prefs, this, "Splash", "","");
    }

    /**
     * Static accessors let the inner ApkDownloadTask replace and fetch this activity's dialog.
     */
    public static ProgressDialog setProgressDialog(SplashActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    public static ProgressDialog getProgressDialog(SplashActivity activity) {
        return activity.progressDialog;
    }

    public final void requestSplash() {
        // Asynchronous; InfoAppCallback receives either the response or the failure.
        this.api.Splash(this.requestInput).enqueue(new InfoAppCallback(this));
    }
    public void showAlert(String text) {
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(true);
        alert.setContentView(R.layout.alertdialog);
        Button accept = (Button)alert.findViewById(R.id.dialog_ok);
        TextView message = (TextView)alert.findViewById(R.id.AlertText2);

        message.setText(text);

        accept.setOnClickListener(new DialogDismissListener(SplashActivity.this, alert));
        alert.show();
    }
    public void showNextMessage() {
        // Ends the cycle after the last message: with three messages, an index of 3 shows nothing
        // and posts nothing more.
        if (this.messageIndex < this.loadingMessages.length) {
            this.Info.setText(this.loadingMessages[this.messageIndex]);
            this.messageIndex += 1;
            this.handler.postDelayed(this.progressRunnable, 8000L);
        }

    }

    public void reconnectToServer() {
        this.connecting = false;
        if (this.canRetry) {
            // Trace: the first failure (attempt 0) copies ServerTwo into Server and sets attempt
            // 1; the second copies ServerThree, sets attempt 2 and turns retries off; later calls
            // only toast. An empty backup entry ends retrying at that step.
            if (this.serverAttempt != 0) {
                if (this.serverAttempt == 1) {
                    if (this.prefs.getString("ServerThree").length() > 0) {
                        this.prefs.putString("Server", this.prefs.getString("ServerThree"));
                        ++this.serverAttempt;
                        Toast.makeText(this, "Reconnecting 2", 0).show();
                        this.initServices();
                        this.requestSplash();
                        // Turned off right after the second switch, so a failure on ServerThree is
                        // not retried.
                        this.canRetry = false;
                    } else {
                        this.canRetry = false;
                        Toast.makeText(this, "Try to connect later", 0).show();
                    }
                }
            } else {
                if (this.prefs.getString("ServerTwo").length() > 0) {
                    this.prefs.putString("Server", this.prefs.getString("ServerTwo"));
                    ++this.serverAttempt;
                    Toast.makeText(this, "Reconnecting 1", 0).show();
                    this.initServices();
                    this.requestSplash();
                    // Returning here leaves canRetry true, so a failure on ServerTwo can still
                    // move on to ServerThree.
                    return;
                }

                this.canRetry = false;
                Toast.makeText(this, "Try to connect later", 0).show();
            }
        } else {
            Toast.makeText(this, "Try to connect later", 0).show();
        }

    }

    public void clearAccount() {
        Account[] accounts = this.accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length > 0) {
            // Removes only the first matching account, then finishAffinity closes every activity
            // in this task; with no account nothing happens.
            this.accountManager.removeAccount(accounts[0], null, null);
            this.finishAffinity();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the runnable and removing its pending post keep a late message update from
        // reaching a destroyed activity.
        this.progressRunnable.stop();
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 1:
                // Only for code 1: an empty result or a first value other than PERMISSION_GRANTED
                // (0) shows a Spanish toast saying the update can't be downloaded; other codes
                // reach an empty default.
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    Toast.makeText(this, "Cancelaste el permiso no podrs descargar la actualizacion, concede desde ajustes del dispositivo", 0).show();
                }
            default:
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ApkDownloadTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new horizontal, determinate dialog is made for each download and stored on the
            // activity so doInBackground can update and dismiss it.
            SplashActivity.setProgressDialog(SplashActivity.this, new ProgressDialog(SplashActivity.this));
            SplashActivity.getProgressDialog(SplashActivity.this).setMessage(SplashActivity.this.getResources().getString(R.string.DownloadApp));
            SplashActivity.getProgressDialog(SplashActivity.this).setIndeterminate(false);
            SplashActivity.getProgressDialog(SplashActivity.this).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            SplashActivity.getProgressDialog(SplashActivity.this).setCancelable(true);
            SplashActivity.getProgressDialog(SplashActivity.this).show();
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                URL url = new URL(SplashActivity.this.updateUrl);
                HttpURLConnection c = (HttpURLConnection)url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                // Expected size from the response, used only for the percentage below.
                int lengthOfFile = c.getContentLength();
                // The package stays in the app's own storage, where other apps can't replace it.
                String PATH = SplashActivity.this.getCacheDir() + "/Download/";
                File file = new File(PATH);
                file.mkdirs();
                File outputFile = new File(file, "update.apk");
                // Deleting an older update.apk leaves the file holding only this download.
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = c.getInputStream();
                byte[] buffer = new byte[1024];
                long total = 0L;

                int len1;
                while((len1 = is.read(buffer)) != -1) {
                    total += (long)len1;
                    fos.write(buffer, 0, len1);
                    // Percentage of the expected size: e.g. 512000 of 2048000 bytes gives 512000 *
                    // 100 / 2048000 = 25. Working in long keeps total * 100 from overflowing on
                    // large files.
                    int progress = (int)(total * 100L / (long)lengthOfFile);
                    SplashActivity.getProgressDialog(SplashActivity.this).setProgress(progress);
                }

                fos.close();
                is.close();
                // Below API 24 the installer reads the file by its path, so it may read (not write) it.
                outputFile.setReadable(true, false);
                SplashActivity.getProgressDialog(SplashActivity.this).dismiss();
                File AppFile = outputFile;
                Intent intent = null;
                // From API 24 a file URI can't be handed to another app, so the package goes
                // through FileProvider on an INSTALL_PACKAGE intent with flag 1,
                // FLAG_GRANT_READ_URI_PERMISSION.
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri downloadedApk = FileProvider.getUriForFile(SplashActivity.this, "com.prinolix.golbaltv.provider", AppFile);
                    intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                    intent.setData(downloadedApk);
                    intent.setFlags(1);
                } else {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(AppFile), "application/vnd.android.package-archive");
                    intent.addFlags(1);
                    intent.setFlags(268435456);
                }

                SplashActivity.this.startActivity(intent);
            } catch (Exception e) {
                SplashActivity.getProgressDialog(SplashActivity.this).dismiss();
                Log.e("UpdateAPP", "Update error! " + e.getMessage());
            }

            return null;
        }
    }
}
