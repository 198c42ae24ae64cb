// Stand-in for ExoPlayer's FrameworkMediaDrm. The stand-in player decrypts nothing, so no DRM
// scheme is supported: newInstance always throws UnsupportedDrmException.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm {
  private final UUID uuid;

  private FrameworkMediaDrm(UUID uuid) {
    this.uuid = uuid;
  }

  /**
   * Always throws here, while ExoPlayer returns an instance when the device supports the scheme.
   */
  public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
    throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
  }

  public void release() {}
}
