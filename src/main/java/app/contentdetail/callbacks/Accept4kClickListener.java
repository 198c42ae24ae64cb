/*
 * Records that the user accepted the 4K prompt in the detail screen's preferences, then dismisses
 * the dialog that showed the prompt.
 */
package app.contentdetail.callbacks;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

public class Accept4kClickListener implements View.OnClickListener {
  public final ContentDetailBasic detail;
  public final Dialog dialog;

  public Accept4kClickListener(ContentDetailBasic detail, Dialog dialog) {
    this.detail = detail;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Any code that reads this flag must use this exact key string.
    detail.prefs.putBoolean("Acept4K", true);
    dialog.dismiss();
  }
}
