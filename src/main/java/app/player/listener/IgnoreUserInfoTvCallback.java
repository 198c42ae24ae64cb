/*
 * The TV version of a user-info callback that discards everything. The activity is not stored, and
 * responses and failures are both ignored, so the request's outcome changes nothing.
 */
package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IgnoreUserInfoTvCallback implements Callback<UserInfoDto> {
    public IgnoreUserInfoTvCallback(NewPlayerTvActivity activity) {}
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
    }
    @Override public void onFailure(Call<UserInfoDto> call, Throwable t) { /* no-op */ }
}
