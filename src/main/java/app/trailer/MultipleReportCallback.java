/*
 * Callback for a report queued by MultipleReportClickListener. It reaches the activity through
 * that listener, toasts on a successful reply, and resets the problem text on the shared request
 * object.
 */
package app.trailer;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleReportCallback implements Callback<UserInfoDto> {
    public final MultipleReportClickListener reportClick;

    public MultipleReportCallback(MultipleReportClickListener contentDetailBasic) {
        reportClick = contentDetailBasic;
    }

    @Override
    public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
        // "Send" appears only when response.isSuccessful() is true and a body exists.
        if(response.isSuccessful() && response.body() != null){
            Toast.makeText(reportClick.activity, "Send", Toast.LENGTH_SHORT).show();
        }
        // This runs for error responses as well, so the text is cleared after any HTTP reply; a
        // network failure leaves it set.
        reportClick.activity.requestInput.setProblem("");
    }

    @Override
    public void onFailure(Call<UserInfoDto> call, Throwable throwable) {

    }
}
