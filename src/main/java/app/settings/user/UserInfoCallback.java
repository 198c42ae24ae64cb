/*
 * Loads the signed-in user's details for the settings screen. A failed HTTP reply or null body
 * shows a toast and stops. A reply with status 1 copies name, credits and expiry into static
 * MainSettings fields, and it may also start a logout through LogoutCallback. With status 1 or
 * not, the settings fragment is then added, so it reads whatever user fields are set by that
 * point. A network failure only shows a toast and adds no fragment.
 */
package app.settings.user;

import android.content.Context;
import android.widget.Toast;

import androidx.leanback.app.GuidedStepFragment;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.settings.MainSettings;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoCallback implements Callback<UserInfoDto> {
    private final MainSettings settings;

    public UserInfoCallback(MainSettings settings) {
        this.settings=settings;
    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        if (!response.isSuccessful() || response.body() == null) {
            int code = response.code();
            Context context;
            String msg;
            switch (code) {
                case 404:
                    context=this.settings;
                    msg="not found";
                    break;
                case 500:
                    context=this.settings;
                    msg="server broken 1";
                    break;
                default:
                    context=this.settings;
                    msg="unknown error";
                    break;
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoDto body=response.body();
        if (body.status == 1) {
            // If the decoded Ddi from the server differs from the value Constants.getModel2 gives
            // for this device, a logout is enqueued. The fields below are still filled in, and the
            // screen still opens while that call runs.
            if (!Constants.NDecode(body.Ddi).equals(Constants.getModel2(this.settings))) {
                MainSettings.apiService.Logout(MainSettings.requestInput).enqueue(new LogoutCallback());
            }
            MainSettings.userName=body.user;
            MainSettings.userCredit=body.credits;
            MainSettings.userExpiry=body.expira;
            int specialContent=body.special_content;
        }else
            Toast.makeText(this.settings, "Error Load User Data", Toast.LENGTH_SHORT).show();
        // Reached from both the status-1 branch and the error-toast branch, so the settings screen
        // opens even when user data was not loaded.
        GuidedStepFragment.add(this.settings.getFragmentManager(), new MainSettings.MainSettingsFragment());
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable t) {
        Toast.makeText(this.settings, "Error", Toast.LENGTH_SHORT).show();
    }
}
