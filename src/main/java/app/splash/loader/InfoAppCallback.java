/*
 * Handles the splash screen's app-info request, which comes before content loading. Code 1 saves
 * server addresses, messages, backgrounds and dashboard section flags to prefs, then calls
 * SplashActivity.loadContent. Code 2 offers an app update through a dialog. Any other code shows
 * an error alert. An HTTP error or network failure makes the activity reconnect instead.
 */
package app.splash.loader;

import android.Manifest;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.InfoAppDto;
import com.prinolix.golbaltv.ui.splash.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoAppCallback implements Callback<InfoAppDto> {
    private final SplashActivity activity;

    public InfoAppCallback(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<InfoAppDto> call, Response<InfoAppDto> response) {
        if (response.isSuccessful()) {
            // body is used without a null check, so a successful reply here must carry a body.
            InfoAppDto body=response.body();
            switch (body.Code){
                case 1:
                    // Server addresses and the send-online flag are written only while the
                    // activity is connecting; otherwise the saved servers are kept. "Server" and
                    // "ServerOne" both receive the primary address.
                    if(this.activity.connecting) {
                        this.activity.prefs.putString("Server", response.body().data.server);
                        this.activity.prefs.putString("ServerOne", response.body().data.server);
                        this.activity.prefs.putString("ServerTwo", response.body().data.server_two);
                        this.activity.prefs.putString("ServerThree", response.body().data.server_three);
                        this.activity.prefs.putInt("SendOnline", response.body().data.send_online);
                    }
                    this.activity.prefs.putString("Server4", response.body().data.user_agent);
                    this.activity.prefs.putString("MessageApp", response.body().data.mensaje);
                    this.activity.prefs.putListBackgrounds("BackgroundList", response.body().backgrounds);
                    this.activity.prefs.putListString("idSeries", response.body().chapters);
                    // Each dashboard section gets its own int flag from the matching field of
                    // data; for example, data.tv goes to TVDash.
                    this.activity.prefs.putInt("MovieDash", response.body().data.movie);
                    this.activity.prefs.putInt("SerieDash", response.body().data.serie);
                    this.activity.prefs.putInt("TVDash", response.body().data.tv);
                    this.activity.prefs.putInt("DocumentalDash", response.body().data.documental);
                    this.activity.prefs.putInt("RadioDash", response.body().data.radio);
                    this.activity.prefs.putInt("MusicalDash", response.body().data.musical);
                    this.activity.prefs.putInt("PPVDash",response.body().data.ppv);
                    this.activity.prefs.putInt("AdultDash",response.body().data.adult);
                    // Content loading starts only after every pref above is written, because it is
                    // called from here.
                    SplashActivity.loadContent(this.activity);
                    break;
                case 2:
                    // The update link is stored on the activity first, so the download task
                    // started from the accept button can read it.
                    this.activity.updateUrl = body.link;
                    // Storage permissions are requested while the dialog is shown; request code 1
                    // identifies this request in the activity's permission result.
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    // The dialog cannot be dismissed without a choice. "No" closes all of the
                    // app's activities, and the accept button starts the activity's
                    // ApkDownloadTask with no arguments.
                    new AlertDialog.Builder(this.activity).setCancelable(false).setTitle(this.activity.getResources().getString(R.string.UpdateApp)).setMessage(this.activity.getResources().getString(R.string.UpdateApp1)).setNegativeButton("No", (dialog, which) -> this.activity.finishAffinity()).setPositiveButton(this.activity.getResources().getString(R.string.Acept), (dialog, which) -> this.activity.new ApkDownloadTask().execute(new String[0])).show();
                    break;
                default:
                    this.activity.showAlert("Error");
                    break;
            }
            return;
        }
        // Any unsuccessful HTTP reply takes the same reconnect path as a network failure.
        this.activity.reconnectToServer();
    }

    @Override
    public void onFailure(Call<InfoAppDto> call, Throwable t) {
        this.activity.reconnectToServer();
    }
}
