/*
 * Dialog button handler for BasicDetailActivity. It copies the typed problem into the activity's
 * request object and queues it through the server API, passing itself to BasicReportCallback so
 * the reply can reach the activity.
 */
package app.trailer;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

public class BasicReportClickListener implements DialogInterface.OnClickListener {
    public final EditText problemText;
    public final BasicDetailActivity activity;
    public BasicReportClickListener(BasicDetailActivity contentDetailActivity, EditText problemText) {
        this.activity = contentDetailActivity;
        this.problemText = problemText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String desc = problemText.getText().toString();
        activity.requestInput.setProblem(desc);
        activity.serverApi
                .SetReport(activity.requestInput)
                .enqueue(new BasicReportCallback(this));
    }
}
