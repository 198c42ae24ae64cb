// Stand-in for the audiovisualizer library's CircleLineVisualizer: a plain View that remembers the
// audio session it is given and shows itself (drawing only a circle outline, no audio analysis);
// hide() hides it again.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleLineVisualizer extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int audioSessionId = -1;

  public CircleLineVisualizer(Context context) {
    this(context, null);
  }

  public CircleLineVisualizer(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(4f);
  }

  /**
   * Only stores the id, shows the view and redraws a plain circle; the library attaches an
   * audio-effect Visualizer to the session and draws from its captured data.
   */
  public void setAudioSessionId(int audioSessionId) {
    this.audioSessionId = audioSessionId;
    setVisibility(VISIBLE);
    invalidate();
  }

  public void hide() {
    setVisibility(INVISIBLE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (audioSessionId == -1) return;
    float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
    if (radius > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
  }
}
