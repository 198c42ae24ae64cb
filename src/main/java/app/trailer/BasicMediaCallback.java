/*
 * Handles the reply to the detail screen's media request and turns the server's status field into
 * an action. Status 1 compares a decoded field with a value from Constants, logging out on a
 * mismatch, then stores the media list on the activity. Other listed statuses close the task, show
 * an expiry or status dialog, open BlockActivity with the server's message, or log out.
 * Unsuccessful replies and null bodies show a toast chosen by HTTP code, and network failures show
 * "Error".
 */
package app.trailer;

import android.content.Intent;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentMediaDto;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicMediaCallback implements Callback<ContentMediaDto> {
    public final BasicDetailActivity activity;

    public BasicMediaCallback(BasicDetailActivity basicDetailActivity) {
        this.activity = basicDetailActivity;
    }

    @Override
    public void onResponse(Call<ContentMediaDto> call, Response<ContentMediaDto> response) {

        if(response.isSuccessful()){
            ContentMediaDto body = response.body();
            if(body!=null){
                // Status values not listed here, such as 3, match no case and change nothing.
                switch (body.status){
                    case 1:
                        String t =Constants. NDecode(body.Ddi);
                        if (!t.equals(Constants.getModel2(activity))){
                            activity.logout();
                        }

                        // The media list is stored even after logout has just been called above,
                        // since the break only comes after this line.
                        activity.mediaList = response.body().Data;

                        break;

                    case 2:
                        // finishAffinity closes this activity together with the ones below it in
                        // the same task.
                        activity. finishAffinity();
                        break;
                    case 8:
                        String expireTitle = activity.getResources().getString(R.string.AcountExpire1);
                        String expireMessage = activity.getResources().getString(R.string.AcountExpire2);
                        activity.showErrorDialog(expireTitle, expireMessage);
                        break;
                    case 7:
                        activity.showErrorDialog("User Status","Error");
                        break;
                    case 4:
                        String Error = body.MessageError;
                        // The server's MessageError text is passed to BlockActivity as the "Error"
                        // extra, and this activity is finished so it is removed from the back
                        // stack.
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


            }else{
                // When response.isSuccessful() is true but the body is null, the HTTP code picks the toast,
                // the same as the branch below.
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
        }else{
            // Example: an unsuccessful 404 shows "not found", a 500 shows "server broken 1", and a
            // 403 or any other code falls to "unknown error".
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
    }

    @Override
    public void onFailure(Call<ContentMediaDto> call, Throwable throwable) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
