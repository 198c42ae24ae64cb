package app.dash.listeners;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.dash.DashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashDateCallback implements Callback<UserInfoDto> {

    private final DashActivity activity;

    public DashDateCallback(DashActivity activity){
        this.activity = activity;
    }


    /**
     * Stores expira into requestInput only when response.isSuccessful() is true and the body is non-null. Any
     * other response is silently dropped.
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
        // A failed call is the only case that shows a toast.
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
