package app.contentdetail.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

import app.ui.adapter.CastAdapter;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Replaces the cast list and adapter from an accepted response with a body.
 */
public class BasicCastCallback implements d_2<MovieDbResultDto> {
  public final ContentDetailBasic detail;

  public BasicCastCallback(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
    if (response.a() && response.b != null) {
      detail.castList = response.b.Cast;
      GridLayoutManager manager = new GridLayoutManager(detail, 1);
      manager.k(0);
      manager.E();
      detail.cast.setLayoutManager(manager);
      detail.helper = new CastAdapter(detail,detail.castList,detail);
      detail.cast.setAdapter(detail.helper);
      // An empty list still gets an adapter, but PersistentCast keeps its current visibility.
      if (detail.castList.size() > 0)
        detail.PersistentCast.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Failures do nothing, so any earlier cast list stays as it was.
   */
  @Override
  public void a(b_2<MovieDbResultDto> call, Throwable t) {

  }
}
