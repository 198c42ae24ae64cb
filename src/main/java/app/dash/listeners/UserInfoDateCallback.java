package app.dash.listeners;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the secondary user-info date API call (used for requestInput setup).
 */
public class UserInfoDateCallback implements Callback<UserInfoDto> {

    private final ClassicDashbordActivity activity;

    public UserInfoDateCallback(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a non-null body on the response.isSuccessful() path updates requestInput. Other responses are
     * dropped without feedback.
     */
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        if (response.isSuccessful()) {
            UserInfoDto user = response.body();
            if (user != null) {
                activity.requestInput.setDate_online(user.expira);
            }
        }
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable t) {
        // Only this path shows anything to the user.
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
