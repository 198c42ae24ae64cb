/*
 * Click handler that dismisses the dialog it was given; the detail screen passed to the
 * constructor is not kept.
 */
package app.contentdetail.callbacks;

import android.app.Dialog;
import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

public class DismissDialogClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissDialogClickListener(ContentDetailBasic detail, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
