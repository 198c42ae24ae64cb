// Stand-in for ExoPlayer's SubtitleView: holds the caption style settings. The stand-in player has
// no text renderer, so no cue is ever drawn.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

public class SubtitleView extends View {
  private boolean applyEmbeddedStyles = true;
  private CaptionStyleCompat style;
  private float fractionalTextSize = 0.0533f;

  public SubtitleView(Context context) {
    super(context);
  }

  /**
   * Setters only store values; ExoPlayer's view redraws its cues after each one.
   */
  public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
    this.applyEmbeddedStyles = applyEmbeddedStyles;
  }

  public void setStyle(CaptionStyleCompat style) {
    this.style = style;
  }

  public void setFractionalTextSize(float fractionOfHeight) {
    this.fractionalTextSize = fractionOfHeight;
  }
}
