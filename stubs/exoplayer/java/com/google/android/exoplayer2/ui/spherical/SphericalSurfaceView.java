// Stand-in for ExoPlayer's SphericalSurfaceView: the 360-degree video surface; it records the
// default stereo mode (nothing is rendered).
package com.google.android.exoplayer2.ui.spherical;

import android.content.Context;
import android.view.SurfaceView;

public final class SphericalSurfaceView extends SurfaceView {
  private int defaultStereoMode;

  public SphericalSurfaceView(Context context) {
    super(context);
  }

  public void setDefaultStereoMode(int stereoMode) {
    this.defaultStereoMode = stereoMode;
  }
}
