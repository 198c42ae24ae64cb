/*
 * Applies the same resume-or-restart choice to NewPlayerTvActivity. Choice 1 zeroes both the
 * activity's resume position and the static start position, and any other choice keeps them. In
 * both cases the saved bundle is restored, playback starts and the activity is marked as started.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.os.Bundle;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ResumeConfirmListener implements DialogInterface.OnClickListener {
    public final NewPlayerTvActivity activity;
    public final Bundle bundle;

    public ResumeConfirmListener(NewPlayerTvActivity newPlayerTvActivity, Bundle bundle) {
        this.activity = newPlayerTvActivity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The test reduces to which == 1.
        if (which != 0 && which == 1) {
            NewPlayerTvActivity.setResumePosition(this.activity, 0L);
            NewPlayerTvActivity.setStartPosition(0L);
        }
        this.activity.restoreState(this.bundle);
        NewPlayerTvActivity.startPlayer(this.activity);
        NewPlayerTvActivity.setStarted(this.activity, true);
    }
}
