/*
 * Callback for the report queued by BasicReportClickListener. It reaches the activity through that
 * listener, toasts on a successful reply, and then resets the problem text on the shared request
 * object.
 */
package app.trailer;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicReportCallback implements Callback<UserInfoDto> {
    public final BasicReportClickListener reportClick;

    public BasicReportCallback(BasicReportClickListener contentDetailBasic) {
        reportClick = contentDetailBasic;
    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        // "Send" is shown only when response.isSuccessful() is true and a body is present.
        if(response.isSuccessful() && response.body() != null){
            Toast.makeText(reportClick.activity, "Send", Toast.LENGTH_SHORT).show();
        }
        // This runs for every HTTP reply, including error codes, so the next report starts empty;
        // onFailure leaves the text in place.
        reportClick.activity.requestInput.setProblem("");
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable throwable) {

    }
}
