/*
 * Applies the user-info response to the Leanback DashActivity according to the status code in the
 * body. Status 1 fills the message views and shows the expiry date when it is under 15 days away.
 * Status 2 closes the task's activities, 5 and 6 log out, 7 and 8 open dialogs, and 4 opens
 * BlockActivity with the server's error text. An unsuccessful response or null body gets a toast
 * chosen by HTTP code, and a network failure shows "Error".
 */
package app.dash.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.dash.DashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the user-info API call — Leanback version (DashActivity).
 * Handles account status validation and expiry date display.
 */
public class DashUserInfoCallback implements Callback<UserInfoDto> {

    private final DashActivity activity;

    public DashUserInfoCallback(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        int statusCode = 0;
        Context mContext = null;

        if (response.isSuccessful()) {
            UserInfoDto user = response.body();
            if (user != null) {
                statusCode = user.status;
                if (statusCode == 1) {
                    activity.Message.setText(user.MessageApp);

                    // An empty MessageUser hides its view, and any other text makes the view
                    // visible and shows that text.
                    if (user.MessageUser.isEmpty()){
                        activity.MessageUser.setVisibility(View.GONE);
                    }else {
                        activity.MessageUser.setVisibility(View.VISIBLE);
                        activity.MessageUser.setText(user.MessageUser);
                    }


                    // Any exception thrown by daysUntil or by the text update is only logged, so
                    // the messages already set above stay in place.
                    try{
                        Log.i("DateError", "--> "+activity.daysUntil(user.expira));
                        // daysUntil runs twice, once for the log and once here; 14 or below,
                        // including a negative count, shows the raw expira after the ExpireDate
                        // text, while 15 or more leaves the label unchanged.
                        if (activity.daysUntil(user.expira)<15){
                            activity.MessageUserExpireDate.setText(activity.getResources().getString(R.string.ExpireDate)+" "+user.expira);
                        }
                    }catch (final Exception e) {
                        Log.e("DaDateErrorte", "Error");
                    }

                } else if (statusCode == 2) {
                    // finishAffinity closes this activity and the activities below it in the same
                    // task that share its affinity.
                    activity.finishAffinity();
                } else if (statusCode == 5 || statusCode == 6) {
                    activity.logout();
                } else if (statusCode == 8) {
                    //expirado
                    String title = activity.getResources().getString(R.string.AcountExpire1);
                    String body = activity.getResources().getString(R.string.AcountExpire2);
                    activity.showDialog(title, body);
                } else if (statusCode == 7) {
                    activity.showDialog("User Status", "Error");
                } else if (statusCode == 4) {
                    String errorMessage = user.MessageError;
                    Intent intent = new Intent(activity, BlockActivity.class);
                    intent.putExtra("Error", errorMessage);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // Returning for every non-null successful body means a status with no branch, such
                // as 0 or 3, does nothing and shows no toast.
                return;
            }
        }

        // Reached when response.isSuccessful() is false or the body is null.
        switch (response.code()) {
            case 404:
                mContext = activity;
                Toast.makeText(mContext, "not found", Toast.LENGTH_SHORT).show();
                break;
            case 500:
                mContext = activity;
                Toast.makeText(mContext, "server broken 1", Toast.LENGTH_SHORT).show();
                break;
            default:
                mContext = activity;
                Toast.makeText(mContext, "unknown error", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable t) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
