/*
 * Applies the user-info response to ClassicDashbordActivity according to the status code in the
 * body. Status 1 compares the decoded Ddi with Constants.getModel2 and logs out on a mismatch,
 * then fills the messages and shows an expiry date under 15 days away in English or Spanish.
 * Statuses 2, 4, 5, 6, 7 and 8 close, block, log out or show fatal dialogs, and any other status
 * also gets a fatal dialog. An unsuccessful response or null body gets a toast chosen by HTTP
 * code.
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
import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Callback for the primary user-info API call.
 * Handles account status validation, user messages and expiry date display.
 */
public class UserInfoCallback implements Callback<UserInfoDto> {

    private final ClassicDashbordActivity activity;

    public UserInfoCallback(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    /**
     * The status branches run only when response.isSuccessful() is true and the body is non-null. Otherwise
     * control falls through to the code toasts below.
     */
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        int statusCode = 0;
        Context mContext = null;
        if (response.isSuccessful()) {
            UserInfoDto user = response.body();
            if (user != null) {
                statusCode = user.status;
                if (statusCode == 1) {
                    // A mismatch calls Logout() but does not return, so the messages and expiry
                    // label below are still set.
                    if (!Constants.NDecode(user.Ddi).equals(Constants.getModel2(activity))) {
                        activity.Logout();
                    }
                    activity.Message.setText(user.MessageApp);

                    if (user.MessageUser.isEmpty()){
                        activity.mensajeusr.setVisibility(View.GONE);
                    }else {
                        activity.mensajeusr.setVisibility(View.VISIBLE);
                        activity.mensajeusr.setText(user.MessageUser);
                    }

                    // A parse failure or any other exception in this block is only logged, and
                    // FechaExpiracion then keeps whatever text it had before.
                    try {
                        // A value under 15, such as 14 or a negative count for a past date, shows
                        // the formatted date; 15 or more clears the label to an empty string.
                        if (activity.daysUntil(user.expira) < 15) {
                            Locale locale;
                            // LanguageApp 0 picks an English locale and every other value picks
                            // Spanish, which decides the language of the printed month name.
                            if (activity.storage.getInt("LanguageApp") == 0) {
                                locale = new Locale("en", "EN");
                            } else {
                                locale = new Locale("es", "ES");
                            }
                            // get date
                            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(user.expira);
                            // MMMM-dd-yyyy reprints the parsed expira as the full month name, a
                            // two-digit day and a four-digit year joined by hyphens.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM-dd-yyyy", locale);
                            String showDate = sdf.format(date);
                            activity.FechaExpiracion.setText(activity.getResources().getString(R.string.ExpireDate) + " " + showDate);
                        } else {
                            activity.FechaExpiracion.setText("");
                        }
                    } catch (final Exception e) {
                        Log.e("DateError", "Error");
                    }


                } else if (statusCode == 2) {
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity.
                    activity.finishAffinity();
                } else if (statusCode == 5 || statusCode == 6) {
                    activity.Logout();
                } else if (statusCode == 8) {
                    //expirado
                    String title = activity.getResources().getString(R.string.AcountExpire1);
                    String body = activity.getResources().getString(R.string.AcountExpire2);

                    activity.showFatalDialog(title, body);

                } else if (statusCode == 7) {
                    activity.showFatalDialog("User Status", "Error");
                } else if (statusCode == 4) {
                    String errorMessage = user.MessageError;
                    Intent intent = new Intent(activity, BlockActivity.class);
                    intent.putExtra("Error", errorMessage);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.showFatalDialog("User Status", "Error");
                }

                // Returning for every non-null successful body keeps the HTTP-code toasts below
                // for failed or empty responses only.
                return;
            }
        }

        // Reached when response.isSuccessful() is false or the body is null. 404 and 500 get their own text;
        // every other code gets "unknown error".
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
