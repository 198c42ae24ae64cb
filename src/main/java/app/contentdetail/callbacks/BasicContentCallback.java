/*
 * Acts on the content-media response for the single-item detail screen according to the body's
 * status field. Status 1 checks a decoded token against a device value and stores the media list.
 * Other handled statuses close the task, log out, show an expiry or error dialog, or hand off to
 * the block screen with the server's message. Unsuccessful HTTP responses and transport failures
 * only show a short toast.
 */
package app.contentdetail.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentMediaDto;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BasicContentCallback implements Callback<ContentMediaDto> {
  public final ContentDetailBasic detail;

  public BasicContentCallback(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void onResponse(Call<ContentMediaDto> call, Response<ContentMediaDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      final ContentMediaDto content = response.body();
      // Status values without a case here, such as 3, fall through the switch and change nothing.
      switch (content.status) {
        case 1: {
          // The Ddi field is decoded with Constants.NDecode and compared with Constants.getModel2
          // for this screen; a mismatch calls logout, but mediaList is still assigned afterwards.
          String token = Constants.NDecode(content.Ddi);
          if (!token.equals(Constants.getModel2(detail))) {
            detail.logout();
          }
          detail.mediaList = response.body().Data;
        }
        break;
        case 2: {
          // finishAffinity finishes this activity and those below it in the same task that share
          // its affinity.
          detail.finishAffinity();
        }
        break;
        case 5:
        case 6:
          detail.logout();
          break;
        case 8: {
          String titleMessage = detail.getResources().getString(R.string.AcountExpire1);
          String errorMessage = detail.getResources().getString(R.string.AcountExpire2);
          detail.showErrorDialog(titleMessage, errorMessage);
        }
        break;
        case 7:
          detail.showErrorDialog("User Status", "Error");
          break;
        case 4: {
          // The server's MessageError is passed under the "Error" extra, and this screen finishes
          // so that back does not return to it.
          String errorMessage = content.MessageError;
          Intent intent = new Intent(detail, BlockActivity.class);
          intent.putExtra("Error", errorMessage);
          detail.startActivity(intent);
          detail.finish();
        }
        break;
      }
    } else  {
      switch (response.code()) {
        case 404:
          //not found
          Toast.makeText(detail, "not found", Toast.LENGTH_SHORT).show();
          break;
        case 500:
          //server broken
          Toast.makeText(detail, "server broken 1", Toast.LENGTH_SHORT).show();
          break;
        default:
          //unknown error
          Toast.makeText(detail, "unknown error", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  @Override
  public void onFailure(Call<ContentMediaDto> call, Throwable t) {
    Toast.makeText(detail, "Error", Toast.LENGTH_SHORT).show();
  }
}
