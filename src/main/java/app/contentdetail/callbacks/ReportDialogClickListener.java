/*
 * Dialog button handler on the multi-part screen. It copies the typed text into the screen's
 * shared report request and sends that request through apiService.SetReport.
 * ReportCallbackMultiple clears the text once a response arrives.
 */
package app.contentdetail.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;

public class ReportDialogClickListener implements DialogInterface.OnClickListener {
  public final ContentDetailMultiple detail;
  public final EditText input;

  public ReportDialogClickListener(ContentDetailMultiple detail, EditText input) {
    this.detail = detail;
    this.input = input;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int rt) {
    final String message = input.getText().toString();
    detail.requestInput.setProblem(message);
    // The request is queued asynchronously, and the callback keeps this listener so it can reach
    // the screen.
    detail.apiService.SetReport(detail.requestInput).enqueue(new ReportCallbackMultiple(this));
  }
}
