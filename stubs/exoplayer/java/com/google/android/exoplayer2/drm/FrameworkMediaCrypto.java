// Stand-in for ExoPlayer's FrameworkMediaCrypto: the crypto type parameter of the DRM classes.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
  private FrameworkMediaCrypto() {}
}
