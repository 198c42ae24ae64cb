package app.splash.loader;

import android.Manifest;
import android.app.AlertDialog;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.InfoAppDto;
import com.prinolix.golbaltv.ui.splash.SplashActivity;

import j.E;
import j.b_2;

public class InfoAppCallback implements j.d_2<InfoAppDto> {
    private final SplashActivity activity;

    public InfoAppCallback(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(b_2<InfoAppDto> call, E<InfoAppDto> response) {
        if (response.a()) {
            InfoAppDto body=response.b;
            switch (body.Code){
                case 1:
                    if(this.activity.connecting) {
                        this.activity.prefs.putString("Server", response.b.data.server);
                        this.activity.prefs.putString("ServerOne", response.b.data.server);
                        this.activity.prefs.putString("ServerTwo", response.b.data.server_two);
                        this.activity.prefs.putString("ServerThree", response.b.data.server_three);
                        this.activity.prefs.putInt("SendOnline", response.b.data.send_online);
                    }
                    this.activity.prefs.putString("Server4", response.b.data.user_agent);
                    this.activity.prefs.putString("MessageApp", response.b.data.mensaje);
                    this.activity.prefs.putListBackgrounds("BackgroundList", response.b.backgrounds);
                    this.activity.prefs.putListString("idSeries", response.b.chapters);
                    this.activity.prefs.putInt("MovieDash", response.b.data.movie);
                    this.activity.prefs.putInt("SerieDash", response.b.data.serie);
                    this.activity.prefs.putInt("TVDash", response.b.data.tv);
                    this.activity.prefs.putInt("DocumentalDash", response.b.data.documental);
                    this.activity.prefs.putInt("RadioDash", response.b.data.radio);
                    this.activity.prefs.putInt("MusicalDash", response.b.data.musical);
                    this.activity.prefs.putInt("PPVDash",response.b.data.ppv);
                    this.activity.prefs.putInt("AdultDash",response.b.data.adult);
                    SplashActivity.loadContent(this.activity);
                    break;
                case 2:
                    this.activity.updateUrl = body.link;
                    b.g.a.b_2.a(this.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    new AlertDialog.Builder(this.activity).setCancelable(false).setTitle(this.activity.getResources().getString(R.string.UpdateApp)).setMessage(this.activity.getResources().getString(R.string.UpdateApp1)).setNegativeButton("No", (dialog, which) -> this.activity.finishAffinity()).setPositiveButton(this.activity.getResources().getString(R.string.Acept), (dialog, which) -> this.activity.new UpdateDownloadTask().execute(new String[0])).show();
                    break;
                default:
                    this.activity.showAlert("Error");
                    break;
            }
            return;
        }
        this.activity.reconnectToServer();
    }

    @Override
    public void a(b_2<InfoAppDto> call, Throwable t) {
        this.activity.reconnectToServer();
    }
}
