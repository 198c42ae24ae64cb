/*
 * Runs after a problem report is sent and clears the problem text on the shared
 * MainSettings.requestInput, so later requests built from it carry no leftover report.
 */
package app.settings.user;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.settings.MainSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportClearCallback implements Callback<UserInfoDto> {

    public ReportClearCallback(ReportSendListener listener) {

    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        if (response.isSuccessful()) {
            UserInfoDto body=response.body();
        }
        // The text is cleared on any HTTP response, successful or not; a network failure goes to
        // onFailure and leaves the text in place.
        MainSettings.requestInput.setProblem("");
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable t) {}
}
