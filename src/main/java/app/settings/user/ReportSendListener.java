/*
 * Dialog button listener that copies the report field's text into the shared
 * MainSettings.requestInput and sends it with SetReport, after which ReportClearCallback clears
 * that text.
 */
package app.settings.user;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.ui.settings.MainSettings;

public final class ReportSendListener implements DialogInterface.OnClickListener {
    private final EditText reportField;

    public ReportSendListener(EditText problem) {
        this.reportField=problem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String problem=this.reportField.getText().toString();
        // The problem is set on the shared request object before the call, because SetReport sends
        // that whole object.
        MainSettings.requestInput.setProblem(problem);
        MainSettings.apiService.SetReport(MainSettings.requestInput).enqueue(new ReportClearCallback(this));
    }
}
