/*
 * Handles the Retrofit reply for the radio list by acting on the status number in the body. Status
 * 1 loads the list into a one-column recycler and resumes the last saved radio if its name is
 * still listed. Other statuses close the app, re-run initialization, show an error dialog or open
 * the block screen; HTTP errors and failures only toast.
 */
package app.ui.radio;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentRadiosDto;
import com.prinolix.golbaltv.model.Radios;
import com.prinolix.golbaltv.ui.BlockActivity;
import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class RadioCallback implements Callback<ContentRadiosDto> {
  public final MusicExampleActivity activity;

  public RadioCallback(MusicExampleActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Call<ContentRadiosDto> call, Response<ContentRadiosDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      int status = response.body().status;
      if (status == 1) {
        // The decoded Ddi is compared with getModel2 for this device; on mismatch onInitialized
        // runs, yet the list still loads below.
        String hash = Constants.NDecode(response.body().Ddi);
        if (!hash.equals(Constants.getModel2(activity))) {
          activity.onInitialized();
        }
        activity.radios = response.body().Radios;
        // Layout manager and adapter live in static fields of MusicExampleActivity, and each
        // successful reply replaces both.
        MusicExampleActivity.recyclerLayoutManager = new GridLayoutManager(activity, 1);
        activity.Recycler.setLayoutManager(MusicExampleActivity.recyclerLayoutManager);
        MusicExampleActivity.recyclerAdapter = activity.new RadioListAdapter(activity.radios);
        activity.Recycler.setAdapter(MusicExampleActivity.recyclerAdapter);
        // Restore the last played radio if it is still in the list
        ArrayList<Radios> tinyItems = MusicExampleActivity.tinyDb.getRadio("LastRadio");
        // An empty saved list skips the restore; if no name matches, nothing plays.
        if (tinyItems.size() > 0) {
          Radios ContentUrl = tinyItems.get(0);
          for (int i = 0; i < activity.radios.size(); i++) {
            Radios item = activity.radios.get(i);
            // Matching is by nombre only; the list entry becomes currentRadio, but playRadio
            // receives the saved copy.
            if (item.nombre.equals(ContentUrl.nombre)){
              activity.currentRadio = item;
              activity.playRadio(ContentUrl);
              activity.Recycler.scrollToPosition(i);
              MusicExampleActivity.recyclerAdapter.notifyDataSetChanged();
              break;
            }
          }
        }
      } else if (status == 2) {
        activity.finishAffinity();
      } else if (status == 5 || status == 6) {
        activity.onInitialized();
      } else if (status == 8) {
        String exp = activity.getResources().getString(R.string.AcountExpire1);
        String exp2 = activity.getResources().getString(R.string.AcountExpire2);
        activity.showErrorDialog(exp, exp2);
      } else if (status == 7) {
        activity.showErrorDialog("User Status", "Error");
      } else if (status == 4) {
        String msg = response.body().MessageError;
        // The block screen gets MessageError under extra "Error", and this activity finishes so
        // back does not return here.
        Intent intent = new Intent(activity, BlockActivity.class);
        intent.putExtra("Error", msg);
        activity.startActivity(intent);
        activity.finish();
      }
    } else {
      // Reached for a failed reply or an empty body; a 200 with no body shows "unknown error".
      switch (response.code()) {
        case 404:
          Toast.makeText(activity, "not found", Toast.LENGTH_SHORT).show();
          break;
        case 500:
          Toast.makeText(activity, "server broken 1", Toast.LENGTH_SHORT).show();
          break;
        default:
          Toast.makeText(activity, "unknown error", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  /**
   * Network or parse failures only show a toast; the current list is left as it was.
   */
  @Override public void onFailure(Call<ContentRadiosDto> call, Throwable throwable) {
    Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
  }
}
