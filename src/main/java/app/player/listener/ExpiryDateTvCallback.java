package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import j.b_2;
import j.d_2;

/**
 * Copies the expira value into requestInput on the TV activity.
 */
public class ExpiryDateTvCallback implements d_2<UserInfoDto> {
    public final NewPlayerTvActivity activity;
    public ExpiryDateTvCallback(NewPlayerTvActivity activity) { this.activity = activity; }
    @Override
    public void a(b_2<UserInfoDto> call, j.E<UserInfoDto> response) {
        // Requires response.a() to hold and a non-null body. Otherwise the previous date stays in
        // place.
        if (response.a() && response.b != null) {
            UserInfoDto d = response.b;
            activity.requestInput.setDate_online(d.expira);
        }
    }
    /**
     * Failures leave the stored date unchanged and are not logged.
     */
    @Override public void a(b_2<UserInfoDto> call, Throwable t) { /* no-op */ }
}
