/*
 * StoppableRunnable task whose stoppableRun step asks the splash activity to show its next
 * message, advancing by one message each run.
 */
package app.splash.loader;

import com.prinolix.golbaltv.ui.splash.SplashActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

public class SplashRunnable extends StoppableRunnable {
    private final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        this.activity.showNextMessage();
    }
}
