// Stand-in for ExoPlayer's RenderersFactory. Nothing is decoded or rendered here: a factory only
// names the track types of the player's renderers, one entry per renderer.
package com.google.android.exoplayer2;

public interface RenderersFactory {
  /**
   * The library's interface declares createRenderers, which returns Renderer objects, instead.
   */
  int[] getRendererTrackTypes();
}
