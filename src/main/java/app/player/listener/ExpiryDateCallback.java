package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;

import j.b_2;
import j.d_2;

/**
 * Copies the expira value from the response into the activity's requestInput.
 */
public class ExpiryDateCallback implements d_2<UserInfoDto> {
    public final PlayerActivity activity;
    public ExpiryDateCallback(PlayerActivity activity) { this.activity = activity; }
    @Override
    public void a(b_2<UserInfoDto> call, j.E<UserInfoDto> response) {
        // A null body is skipped, and so is a false response.a(). The previous date then stays in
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
