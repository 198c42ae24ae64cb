/*
 * Sends a problem report typed into a dialog from PlayerActivity. The text is stored on the
 * activity's shared request object and posted asynchronously through SetReport. UserInfoCallback
 * clears the text once any reply arrives.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prinolix.golbaltv.player_new.PlayerActivity;

public class ProblemReportListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final EditText messageField;

    public ProblemReportListener(PlayerActivity activity, EditText messageField) {
        this.activity = activity;
        this.messageField = messageField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.messageField;
        String problem = editText.getText().toString();
        // The request object is reused across reports, so the problem text is overwritten here
        // each time.
        this.activity.requestInput.setProblem(problem);
        this.activity.apiService.SetReport(this.activity.requestInput).enqueue(new UserInfoCallback(this));
    }
}
