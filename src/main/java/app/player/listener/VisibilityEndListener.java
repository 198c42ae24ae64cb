/*
 * Sets a stored visibility on a view when an animation finishes, so the view keeps its current
 * visibility while the animation runs.
 */
package app.player.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public final View target;
    public final int visibility;

    public VisibilityEndListener(View target, int visibility) {
        this.target = target;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after an animation is cancelled, so the final visibility is
        // still applied.
        target.setVisibility(visibility);
    }
}
