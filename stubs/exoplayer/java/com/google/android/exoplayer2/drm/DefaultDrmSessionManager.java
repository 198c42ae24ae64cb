// Stand-in for ExoPlayer's DefaultDrmSessionManager: holds the DRM set-up. It cannot be reached
// with a working FrameworkMediaDrm, because the stand-in supports no DRM scheme.
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.UUID;

/**
 * Only stores its arguments here, while ExoPlayer's manager acquires DRM sessions and requests
 * keys through the callback.
 */
public final class DefaultDrmSessionManager<T> {
  private final UUID uuid;
  private final FrameworkMediaDrm mediaDrm;
  private final HttpMediaDrmCallback callback;
  private final HashMap<String, String> optionalKeyRequestParameters;
  private final boolean multiSession;

  public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm, HttpMediaDrmCallback callback,
      HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
    this.uuid = uuid;
    this.mediaDrm = mediaDrm;
    this.callback = callback;
    this.optionalKeyRequestParameters = optionalKeyRequestParameters;
    this.multiSession = multiSession;
  }
}
