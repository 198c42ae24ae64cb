package app.contentdetail.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

import app.ui.adapter.TrailerAdapter;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Replaces the trailer list and adapter from an accepted response with a body.
 */
public class BasicTrailersCallback implements d_2<MovieDbResultDto> {
  public final ContentDetailBasic detail;

  public BasicTrailersCallback(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
    if (response.a() && response.b != null) {
      detail.trailers = response.b.Trailers;
      GridLayoutManager manager = new GridLayoutManager(detail, 1);
      manager.k(0);
      manager.E();
      detail.trailer.setLayoutManager(manager);
      detail.callbackHelper = new TrailerAdapter(detail,detail.trailers,detail);
      detail.trailer.setAdapter(detail.callbackHelper);
      // An empty list still gets an adapter, but PersistentTrailers keeps its current visibility.
      if (detail.trailers.size() > 0)
        detail.PersistentTrailers.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void a(b_2<MovieDbResultDto> call, Throwable t) {
    // A failed call shows a generic toast, unlike the cast callback, which shows nothing.
    Toast.makeText(detail, "Error", Toast.LENGTH_SHORT).show();
  }
}
