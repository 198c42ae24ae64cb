/*
 * Animator listener that applies a fixed visibility to a view once the animation ends, so a fade
 * can finish before the view's final state is set.
 */
package app.contentdetail.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BasicVisibilityOnEndListener extends AnimatorListenerAdapter {
  public final View view;
  public final int visibility;

  public BasicVisibilityOnEndListener(View view, int visibility) {
    this.view = view;
    this.visibility = visibility;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setVisibility(visibility);
  }
}
