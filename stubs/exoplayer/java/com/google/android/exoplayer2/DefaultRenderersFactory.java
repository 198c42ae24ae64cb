// Stand-in for ExoPlayer's DefaultRenderersFactory: a video, an audio and a text renderer slot.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
  private final Context context;
  private int extensionRendererMode;

  public DefaultRenderersFactory(Context context) {
    this.context = context;
  }

  /** 0 off, 1 on, 2 prefer; there are no extension decoders in the stand-in, so it only records it. */
  public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
    this.extensionRendererMode = extensionRendererMode;
    return this;
  }

  @Override
  public int[] getRendererTrackTypes() {
    // A fixed list here; the library's factory builds real video, audio, text, metadata and
    // camera-motion renderers.
    return new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
  }
}
