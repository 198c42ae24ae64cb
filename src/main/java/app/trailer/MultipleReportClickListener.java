/*
 * Dialog button handler for MultipleDetailActivity. It places the typed problem on the activity's
 * request object and queues it through the server API, handing itself to MultipleReportCallback so
 * the reply can reach the activity.
 */
package app.trailer;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

public class MultipleReportClickListener implements DialogInterface.OnClickListener {
    public final EditText problemText;
    public final MultipleDetailActivity activity;

    public MultipleReportClickListener(MultipleDetailActivity contentDetailActivity, EditText problemText) {
        this.activity = contentDetailActivity;
        this.problemText = problemText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String desc = problemText.getText().toString();
        activity.requestInput.setProblem(desc);
        activity.serverApi
                .SetReport(activity.requestInput)
                .enqueue(new MultipleReportCallback(this));
    }
}
