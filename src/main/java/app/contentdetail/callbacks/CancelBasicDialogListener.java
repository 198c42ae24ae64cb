/*
 * Dialog button handler for the single-item detail screen that cancels the dialog; the screen
 * passed to the constructor is not stored.
 */
package app.contentdetail.callbacks;

import android.content.DialogInterface;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

public class CancelBasicDialogListener implements DialogInterface.OnClickListener {
  public CancelBasicDialogListener(ContentDetailBasic detail) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
