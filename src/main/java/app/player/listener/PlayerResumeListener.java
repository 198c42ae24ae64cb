/*
 * Handles the resume-or-restart choice on PlayerActivity. Choice 1 rewinds to the start and any
 * other choice keeps the saved position; in both cases the saved state is then restored and the
 * player is built.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.os.Bundle;

import com.prinolix.golbaltv.player_new.PlayerActivity;

public class PlayerResumeListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final Bundle bundle;

    public PlayerResumeListener(PlayerActivity playerActivity, Bundle bundle) {
        this.activity = playerActivity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The test reduces to which == 1; both the instance position and the static position are
        // cleared before the player starts.
        if (which != 0 && which == 1) {
            this.activity.playbackPosition = 0L;
            PlayerActivity.startPosition = 0L;
        }
        this.activity.restoreState(this.bundle);
        this.activity.initPlayer();
        this.activity.startOnResume = true;
    }
}
