package app.dash.listeners;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

import j.E;
import j.b_2;

/**
 * Callback for the secondary user-info date API call (used for requestInput setup).
 */
public class UserInfoDateCallback implements j.d_2<UserInfoDto> {

    private final ClassicDashbordActivity activity;

    public UserInfoDateCallback(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a non-null body on the response.a() path updates requestInput. Other responses are
     * dropped without feedback.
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
        // Only this path shows anything to the user.
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
