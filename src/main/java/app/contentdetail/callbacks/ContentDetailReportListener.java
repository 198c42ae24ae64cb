/*
 * Sends a problem report when a dialog button is pressed. The typed text is stored on the detail
 * screen's shared request object, and that object is posted through its server API.
 * ReportCallbackBasic handles the reply.
 */
package app.contentdetail.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;

public class ContentDetailReportListener implements DialogInterface.OnClickListener {
    public final EditText problemText;
    public final ContentDetailBasic contentDetail;
    public ContentDetailReportListener(ContentDetailBasic contentDetailBasic, EditText problemText) {
        this.contentDetail = contentDetailBasic;
        this.problemText = problemText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String desc = problemText.getText().toString();
        contentDetail.requestInput.setProblem(desc);
        contentDetail.serverApi
                .SetReport(contentDetail.requestInput)
                .enqueue(new ReportCallbackBasic(this));
    }
}
