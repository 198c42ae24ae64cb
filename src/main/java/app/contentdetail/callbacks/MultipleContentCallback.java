/*
 * Acts on the content-media response for the multi-part detail screen according to the body's
 * status field. Status 1 stores the season count and all media in static fields, shows the header,
 * restores the saved season and loads it. Other handled statuses close the task, log out, show an
 * expiry or error dialog, or open the block screen. HTTP errors and transport failures only show a
 * toast.
 */
package app.contentdetail.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentMediaDto;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class MultipleContentCallback implements Callback<ContentMediaDto> {
  public final ContentDetailMultiple detail;

  public MultipleContentCallback(ContentDetailMultiple detail) {
    this.detail = detail;
  }

  @Override
  public void onResponse(Call<ContentMediaDto> call, Response<ContentMediaDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      final ContentMediaDto content = response.body();
      // Status values without a case here fall through the switch and change nothing.
      switch (content.status) {
        case 1: {
          // These fields are static, so their values are shared by every instance of the screen
          // rather than held per instance.
          ContentDetailMultiple.seasonCount = response.body().Seasons;
          ContentDetailMultiple.allMedia = response.body().Data;
          detail.ContentHeader.setVisibility(View.VISIBLE);
          // The saved season is read using the media id as key, and a value of 0 becomes season 1.
          // Example: a stored 3 sets currentSeason to 3, the label to "3", and calls
          // loadSeason(3).
          int requestedSeason = detail.preferences.getInt(detail.contentDetail.getMedia_id());
          if (requestedSeason == 0)
            requestedSeason = 1;
          detail.currentSeason = requestedSeason;
          // Concatenating with an empty string turns the season number into label text.
          detail.SelectSeason.setText(detail.currentSeason + "");
          if (requestedSeason == 0) {
            detail.loadSeason(1);
            return;
          }
          detail.loadSeason(requestedSeason);
        }
        break;
        case 2: {
          detail.finishAffinity();
        }
        break;
        case 5:
        case 6:
          detail.logout();
          break;
        // The account-expiry title and body come from string resources, while status 7 uses fixed
        // literal text.
        case 8: {
          String titleMessage = detail.getResources().getString(R.string.AcountExpire1);
          String errorMessage = detail.getResources().getString(R.string.AcountExpire2);
          detail.showMessageDialog(titleMessage, errorMessage);
        }
        break;
        case 7:
          detail.showMessageDialog("User Status", "Error");
          break;
        case 4: {
          // The server's MessageError travels under the "Error" extra, and this screen finishes so
          // that back does not return to it.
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
