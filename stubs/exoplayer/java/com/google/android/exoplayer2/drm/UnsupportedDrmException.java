// Stand-in for ExoPlayer's UnsupportedDrmException: DRM cannot be used, with the reason.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
  public static final int REASON_UNSUPPORTED_SCHEME = 1;
  public static final int REASON_INSTANTIATION_ERROR = 2;

  public final int reason;

  public UnsupportedDrmException(int reason) {
    super("DRM unsupported, reason " + reason);
    this.reason = reason;
  }
}
