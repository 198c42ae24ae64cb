/*
 * Handles the cast response for the single-item detail screen. A successful response with a body
 * stores the cast list on the screen, attaches a horizontal grid and a CastAdapter to its cast
 * view, and reveals the cast section when at least one entry arrived. Failures are ignored, so the
 * section keeps its state.
 */
package app.contentdetail.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

import app.ui.adapter.CastAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BasicCastCallback implements Callback<MovieDbResultDto> {
  public final ContentDetailBasic detail;

  public BasicCastCallback(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void onResponse(Call<MovieDbResultDto> call, Response<MovieDbResultDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      detail.castList = response.body().Cast;
      // A span count of 1 with horizontal orientation gives a single scrolling row.
      GridLayoutManager manager = new GridLayoutManager(detail, 1);
      manager.setOrientation(GridLayoutManager.HORIZONTAL);
      manager.requestLayout();
      detail.cast.setLayoutManager(manager);
      detail.helper = new CastAdapter(detail,detail.castList,detail);
      detail.cast.setAdapter(detail.helper);
      // With an empty cast list, PersistentCast keeps whatever visibility it had before.
      if (detail.castList.size() > 0)
        detail.PersistentCast.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(Call<MovieDbResultDto> call, Throwable t) {

  }
}
