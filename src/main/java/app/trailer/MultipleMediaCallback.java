/*
 * Handles the media reply for the multi-episode screen and acts on the server's status field.
 * Status 1 stores the season count and episodes, shows the header, restores the saved season and
 * loads it. Other listed statuses show an expiry or status dialog, close the task, open
 * BlockActivity with the server message, or log out. Replies without a usable body show a toast
 * chosen by HTTP code, and network failures show "Error".
 */
package app.trailer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentMediaDto;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleMediaCallback implements Callback<ContentMediaDto> {
    public final MultipleDetailActivity activity;

    public MultipleMediaCallback(MultipleDetailActivity contentDetail) {
        activity = contentDetail;
    }

    @Override
    public void onResponse(Call<ContentMediaDto> call, Response<ContentMediaDto> response) {
        if(response.isSuccessful()){
            ContentMediaDto body = response.body();
            if(body!=null){
                // Status values not listed, such as 3, leave the screen unchanged but still return
                // before the HTTP-code switch.
                switch (body.status){
                    case 1:
                        activity.seasonCount = body.Seasons;
                        activity.allEpisodes =  body.Data;
                        activity.ContentHeader.setVisibility(View.VISIBLE);
                        // The saved season is read with the media id alone as key, while
                        // MultipleEpisodesCallback reads the chapter with the same id plus "C".
                        int season = activity.prefs.getInt(activity.contentDetail.getMedia_id());
                        // Example: a stored 0 becomes 1, so season 1 is shown and loaded; a stored
                        // 3 shows and loads season 3.
                        if(season==0){season = 1;}

                        activity.currentSeason =season;
                        activity.SelectSeason.setText(activity.currentSeason+"");
                        if(season==0){
                            activity.loadSeason(1);
                        }else{
                            activity.loadSeason(season);
                        }
                        break;
                    case 8:
                        String expireTitle = activity.getResources().getString(R.string.AcountExpire1);
                        String expireMessage = activity.getResources().getString(R.string.AcountExpire2);
                        activity.showErrorDialog(expireTitle, expireMessage);
                        break;
                    case 7:
                        activity.showErrorDialog("User Status","Error");
                        break;
                    case 2:
                        activity.finishAffinity();
                        break;
                    // The server's MessageError goes to BlockActivity as the "Error" extra, and
                    // this activity finishes so it is removed from the back stack.
                    case 4:
                        String Error = body.MessageError;
                        Intent i = new Intent(activity,BlockActivity.class);
                        i.putExtra("Error",Error);
                        activity.startActivity(i);
                        activity.finish();
                        break;
                    case 5:
                    case 6:
                        activity.logout();
                        break;

                }
                // Any response with a body stops here. The HTTP-code switch below runs only when
                // response.isSuccessful() is false or the body is null.
                return;
            }
        }
        // Example: a 404 reply shows "not found", a 500 shows "server broken 1", and a successful
        // 200 with a null body shows "unknown error".
        switch (response.code()){
            case 404:

                Toast.makeText(activity,"not found",Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(activity,"server broken 1",Toast.LENGTH_SHORT).show();

                break;
            default:

                Toast.makeText(activity,"unknown error",Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public void onFailure(Call<ContentMediaDto> call, Throwable throwable) {
        Toast.makeText(activity,"Error",Toast.LENGTH_SHORT).show();
    }
}
