/*
 * Animator listener that applies a chosen visibility to a view at the end of an animation, so the
 * visibility changes only after a fade completes.
 */
package app.genre.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityOnEndListener extends AnimatorListenerAdapter {
  public final View view;
  public final int visibility;

  public VisibilityOnEndListener(View view, int visibility) {
    this.view = view;
    this.visibility = visibility;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setVisibility(visibility);
  }
}
