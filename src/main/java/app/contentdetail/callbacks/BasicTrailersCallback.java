/*
 * Fills the trailer row of the single-item detail screen from a successful response. It stores the
 * trailer list, attaches a single-row horizontal grid and a TrailerAdapter to the trailer view,
 * and shows the trailer section when at least one trailer arrived. Transport failures show a short
 * toast, while unsuccessful HTTP responses change nothing.
 */
package app.contentdetail.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

import app.ui.adapter.TrailerAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BasicTrailersCallback implements Callback<MovieDbResultDto> {
  public final ContentDetailBasic detail;

  public BasicTrailersCallback(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void onResponse(Call<MovieDbResultDto> call, Response<MovieDbResultDto> response) {
    if (response.isSuccessful() && response.body() != null) {
      detail.trailers = response.body().Trailers;
      GridLayoutManager manager = new GridLayoutManager(detail, 1);
      manager.setOrientation(GridLayoutManager.HORIZONTAL);
      manager.requestLayout();
      detail.trailer.setLayoutManager(manager);
      detail.callbackHelper = new TrailerAdapter(detail,detail.trailers,detail);
      detail.trailer.setAdapter(detail.callbackHelper);
      // With zero trailers, PersistentTrailers keeps its prior visibility.
      if (detail.trailers.size() > 0)
        detail.PersistentTrailers.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(Call<MovieDbResultDto> call, Throwable t) {
    Toast.makeText(detail, "Error", Toast.LENGTH_SHORT).show();
  }
}
