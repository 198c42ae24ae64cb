/*
 * Completes a report started by ReportDialogClickListener. A successful response with a body shows
 * a "Send" toast, and every HTTP response clears the problem text on the screen's request. A
 * transport failure leaves that text in place.
 */
package app.contentdetail.callbacks;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ReportCallbackMultiple implements Callback<UserInfoDto> {
  public final ReportDialogClickListener parent;

  public ReportCallbackMultiple(ReportDialogClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(Call<UserInfoDto> call, Response<UserInfoDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      Toast.makeText(parent.detail, "Send", Toast.LENGTH_SHORT).show();
    }
    parent.detail.requestInput.setProblem("");
  }

  @Override
  public void onFailure(Call<UserInfoDto> call, Throwable t) {

  }
}
