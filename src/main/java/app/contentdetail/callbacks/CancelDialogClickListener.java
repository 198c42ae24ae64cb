/*
 * Dialog button handler for the multi-part detail screen that cancels the dialog; the screen
 * passed to the constructor is not stored.
 */
package app.contentdetail.callbacks;

import android.content.DialogInterface;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
  public CancelDialogClickListener(ContentDetailMultiple detail) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
