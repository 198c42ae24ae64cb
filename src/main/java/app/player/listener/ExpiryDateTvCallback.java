/*
 * Copies the account expiry date from a user-info response into the TV activity's request input.
 */
package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiryDateTvCallback implements Callback<UserInfoDto> {
    public final NewPlayerTvActivity activity;
    public ExpiryDateTvCallback(NewPlayerTvActivity activity) { this.activity = activity; }
    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        // Requires a successful response and a non-null body. Otherwise the previous date stays in
        // place.
        if (response.isSuccessful() && response.body() != null) {
            UserInfoDto d = response.body();
            // The expira value is passed on unchanged.
            activity.requestInput.setDate_online(d.expira);
        }
    }
    /**
     * A failed call leaves the previous date in place, and nothing is logged.
     */
    @Override public void onFailure(Call<UserInfoDto> call, Throwable t) { /* no-op */ }
}
