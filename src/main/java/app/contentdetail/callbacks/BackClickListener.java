package app.contentdetail.callbacks;

import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple_ViewBinding;

import d.a.b_2;

/**
 * Keeps only the activity; each bound click is forwarded to its Back().
 */
public class BackClickListener extends b_2 {
  public final ContentDetailMultiple detail;

  public BackClickListener(ContentDetailMultiple_ViewBinding v, final ContentDetailMultiple detail) {
    this.detail = detail;
  }

  @Override
  public void a(View DoClick) {
    detail.Back();
  }
}
