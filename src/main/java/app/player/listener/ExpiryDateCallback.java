package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Copies the expira value from the response into the activity's requestInput.
 */
public class ExpiryDateCallback implements Callback<UserInfoDto> {
    public final PlayerActivity activity;
    public ExpiryDateCallback(PlayerActivity activity) { this.activity = activity; }
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        // A null body is skipped, and so is a false isSuccessful(). The previous date then stays in
        // place.
        if (response.isSuccessful() && response.body() != null) {
            UserInfoDto d = response.body();
            activity.requestInput.setDate_online(d.expira);
        }
    }
    /**
     * Failures leave the stored date unchanged and are not logged.
     */
    @Override public void onFailure(Call<UserInfoDto> call, Throwable t) { /* no-op */ }
}
