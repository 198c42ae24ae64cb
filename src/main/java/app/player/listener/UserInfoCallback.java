/*
 * Completes a problem report sent by ProblemReportListener.
 */
package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoCallback implements Callback<UserInfoDto> {
    public final ProblemReportListener owner;

    public UserInfoCallback(ProblemReportListener problemReportListener) {
        this.owner = problemReportListener;
    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        // Retrofit calls this for any HTTP reply, errors included, so the problem text is cleared
        // even when the server rejected the report.
        this.owner.activity.requestInput.setProblem("");
    }

    /**
     * On a network failure the text stays on the shared request object.
     */
    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable th) {
    }
}
