/*
 * A StoppableRunnable whose work, stoppableRun, calls showSlide on the ClassicDashbordActivity it
 * was built with each time it is run.
 */
package app.dash.listeners;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

/**
 * Shows the dashboard slide when run.
 */
public class DashStoppableRunnable extends StoppableRunnable {

    private final ClassicDashbordActivity activity;

    public DashStoppableRunnable(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        activity.showSlide();
    }
}
