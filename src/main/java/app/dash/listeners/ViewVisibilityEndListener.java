/*
 * Applies the visibility given at construction to the view when the animation ends, whether it
 * finished or was cancelled, since onAnimationEnd follows a cancel as well.
 */
package app.dash.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewVisibilityEndListener extends AnimatorListenerAdapter {

    private final View view;
    private final int  visibility;

    public ViewVisibilityEndListener(View view, int visibility) {
        this.view       = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }
}
