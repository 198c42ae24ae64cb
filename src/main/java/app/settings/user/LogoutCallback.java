/*
 * Handles the server's reply to a logout request. A successful reply with status 1 shows a toast,
 * removes every account of the app's account type and closes the app's activities. Other
 * successful replies do nothing. HTTP errors and network failures only show a short toast on
 * MainSettings.currentActivity.
 */
package app.settings.user;

import android.accounts.Account;
import android.content.Context;
import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.settings.MainSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogoutCallback implements Callback<UserInfoDto> {
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Only status 1 counts as a completed logout; any other status in a successful body is
            // ignored without a message.
            if (response.body().status == 1) {
                Toast.makeText(MainSettings.currentActivity, "LogOut", Toast.LENGTH_SHORT).show();
                Account[] accounts=MainSettings.accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
                for (int i=0; i < accounts.length; i++) {
                    MainSettings.accountManager.removeAccount(accounts[i], null, null);
                    MainSettings.currentActivity.finishAffinity();
                }
            }
            return;
        }
        Context context;
        String msg;
        int code = response.code();
        // 404 and 500 get their own messages. Any other code falls to "unknown error", including a
        // 200 whose body is null.
        switch (code){
            case 404:
                context=MainSettings.currentActivity;
                msg="not found";
                break;
            case 500:
                context=MainSettings.currentActivity;
                msg="server broken 1";
                break;
            default:
                context=MainSettings.currentActivity;
                msg="unknown error";
                break;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable t) {
        Toast.makeText(MainSettings.currentActivity, "Error", Toast.LENGTH_SHORT).show();
    }
}
