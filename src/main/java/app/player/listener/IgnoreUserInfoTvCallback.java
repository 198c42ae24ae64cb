package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import j.b_2;
import j.d_2;

/**
 * TV result listener whose success and failure paths both leave the activity's state unchanged.
 */
public class IgnoreUserInfoTvCallback implements d_2<UserInfoDto> {
    public IgnoreUserInfoTvCallback(NewPlayerTvActivity activity) {}
    @Override
    public void a(b_2<UserInfoDto> call, j.E<UserInfoDto> response) {
        if (response.a()) {
            UserInfoDto d = response.b;
        }
    }
    /**
     * Failures are dropped with no logging and no retry.
     */
    @Override public void a(b_2<UserInfoDto> call, Throwable t) { /* no-op */ }
}
