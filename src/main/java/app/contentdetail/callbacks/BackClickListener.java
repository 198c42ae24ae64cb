/*
 * Handles the back control on the multi-part detail screen by calling its Back method;
 * ButterKnife's debouncing base class drops rapid repeat clicks before doClick runs.
 */
package app.contentdetail.callbacks;

import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class BackClickListener extends DebouncingOnClickListener {
  public final ContentDetailMultiple detail;

  /**
   * The view binding argument is accepted but not stored; only the screen is used.
   */
  public BackClickListener(ContentDetailMultiple_ViewBinding v, final ContentDetailMultiple detail) {
    this.detail = detail;
  }

  @Override
  public void doClick(View v) {
    detail.Back();
  }
}
