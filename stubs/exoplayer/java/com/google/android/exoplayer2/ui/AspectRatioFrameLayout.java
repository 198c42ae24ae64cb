// Stand-in for ExoPlayer's AspectRatioFrameLayout: the frame around the video surface, holding the
// resize mode (there is no video, so no aspect ratio to apply it to).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
  public static final int RESIZE_MODE_FIT = 0;
  public static final int RESIZE_MODE_FILL = 3;

  private int resizeMode = RESIZE_MODE_FIT;

  public AspectRatioFrameLayout(Context context) {
    super(context);
  }

  /**
   * The mode is only stored; unlike ExoPlayer's layout, nothing is measured by it.
   */
  public void setResizeMode(int resizeMode) {
    if (this.resizeMode != resizeMode) {
      this.resizeMode = resizeMode;
      requestLayout();
    }
  }

  public int getResizeMode() {
    return resizeMode;
  }
}
