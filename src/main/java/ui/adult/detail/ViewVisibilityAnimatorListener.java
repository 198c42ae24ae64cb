/*
 * Animator listener holding a target view and a visibility value. It applies that value to the
 * view when the animation ends, so the change takes effect after the animation finishes.
 */
package ui.adult.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final View target;
    public final int visibility;

    public ViewVisibilityAnimatorListener(View target, int visibility) {
        this.target = target;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(visibility);
    }
}
