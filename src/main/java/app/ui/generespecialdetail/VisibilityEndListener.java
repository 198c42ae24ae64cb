/*
 * Animator listener that applies its stored visibility to its stored view once the animation ends,
 * so the new state appears only after the animation completes.
 */
package app.ui.generespecialdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityEndListener extends AnimatorListenerAdapter {
  public final View view;
  public final int visibility;

  public VisibilityEndListener(View view, int visibility) {
    this.view = view;
    this.visibility = visibility;
  }

  @Override public void onAnimationEnd(Animator animation) {
    view.setVisibility(visibility);
  }
}
