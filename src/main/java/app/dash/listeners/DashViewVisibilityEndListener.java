/*
 * Sets a fixed visibility on a view once an animation ends, so for example a fade-out can finish
 * with View.GONE and release the layout space.
 */
package app.dash.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class DashViewVisibilityEndListener extends AnimatorListenerAdapter {
    private final View view;
    private final int visibility;

    public DashViewVisibilityEndListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }
}
