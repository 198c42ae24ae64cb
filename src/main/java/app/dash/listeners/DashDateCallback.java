package app.dash.listeners;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.dash.DashActivity;

import j.E;
import j.b_2;

public class DashDateCallback implements j.d_2<UserInfoDto> {

    private final DashActivity activity;

    public DashDateCallback(DashActivity activity){
        this.activity = activity;
    }


    /**
     * Stores expira into requestInput only when response.a() is true and the body is non-null. Any
     * other response is silently dropped.
     */
    @Override
    public void a(b_2<UserInfoDto> call, E<UserInfoDto> response) {
        if (response.a()) {
            UserInfoDto user = response.b;
            if (user != null) {
                activity.requestInput.setDate_online(user.expira);
            }
        }

    }

    @Override
    public void a(b_2<UserInfoDto> call, Throwable t) {
        // A failed call is the only case that shows a toast.
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
