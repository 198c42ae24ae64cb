// Stand-in for ExoPlayer's PlayerView as the app uses it (including the app's own additions:
// setCustomControls, a(title, subtitle, poster, context), the static resize mode and the static
// subtitle view b_4). Layers: a content frame with the video surface (nothing is drawn on it), the
// subtitle view, an error message, the ads overlay frame and the PlayerControlView. D-pad keys show
// the controller, media keys go to it, and player errors are shown through the ErrorMessageProvider.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerView extends FrameLayout {
  private static final int SURFACE_TYPE_SPHERICAL_VIEW = 3;

  /** Subtitle view of the most recently created PlayerView. */
  public static SubtitleView b_4;

  private static int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

  public final PlayerControlView controller;
  private final AspectRatioFrameLayout contentFrame;
  private final View surfaceView;
  private final TextView errorMessageView;
  private final FrameLayout overlayFrameLayout;
  private final Player.EventListener playerListener = new Player.EventListener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      if (playbackState != Player.STATE_IDLE) errorMessageView.setVisibility(GONE);
      if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !playWhenReady) {
        controller.show();
      }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
      if (errorMessageProvider == null) return;
      Pair<Integer, String> message = errorMessageProvider.getErrorMessage(error);
      if (message != null && message.second != null && !message.second.isEmpty()) {
        errorMessageView.setText(message.second);
        errorMessageView.setVisibility(VISIBLE);
      }
    }
  };
  private Player player;
  private ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider;

  public PlayerView(Context context) {
    this(context, null);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    setFocusable(true);
    contentFrame = new AspectRatioFrameLayout(context);
    // Any other surface_type, including texture_view and none, gets a SurfaceView here;
    // ExoPlayer's view would create a TextureView or no surface.
    surfaceView = surfaceType(context, attrs) == SURFACE_TYPE_SPHERICAL_VIEW
        ? new SphericalSurfaceView(context) : new SurfaceView(context);
    contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    SubtitleView subtitleView = new SubtitleView(context);
    addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    b_4 = subtitleView;
    errorMessageView = new TextView(context);
    errorMessageView.setTextColor(Color.WHITE);
    errorMessageView.setGravity(Gravity.CENTER);
    errorMessageView.setVisibility(GONE);
    addView(errorMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    overlayFrameLayout = new FrameLayout(context);
    addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    controller = new PlayerControlView(context);
    addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** The surface_type attribute (layout or theme), looked up by name in the app's resources. */
  private static int surfaceType(Context context, AttributeSet attrs) {
    int attrId = context.getResources().getIdentifier("surface_type", "attr", context.getPackageName());
    if (attrId == 0) return 1;
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[] {attrId}, 0, 0);
    try {
      return a.getInt(0, 1);
    } finally {
      a.recycle();
    }
  }

  /** Sets the resize mode (AspectRatioFrameLayout.RESIZE_MODE_*) of every PlayerView. */
  public static void setResizeMode(int mode) {
    resizeMode = mode;
  }

  public static int getResizeMode() {
    return resizeMode;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    contentFrame.setResizeMode(resizeMode);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setPlayer(Player player) {
    if (this.player == player) return;
    if (this.player != null) this.player.removeListener(playerListener);
    this.player = player;
    // Unlike ExoPlayer's view, this does not give the player the surface view or link it to the
    // subtitle view, so no frames or cues reach them.
    if (player != null) player.addListener(playerListener);
    errorMessageView.setVisibility(GONE);
    controller.setPlayer(player);
  }

  public Player getPlayer() {
    return player;
  }

  public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
    controller.setPlaybackPreparer(playbackPreparer);
  }

  public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
    controller.setVisibilityListener(listener);
  }

  public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> provider) {
    this.errorMessageProvider = provider;
  }

  public void setCustomControls(PlayerControlView.b_2 customControls) {
    controller.setCustomControls(customControls);
  }

  /** Shows the title, subtitle and poster of what is playing in the controller. */
  public void a(String title, String subtitle, String posterUrl, Context context) {
    controller.setInfo(title, subtitle, posterUrl);
  }

  public View getVideoSurfaceView() {
    return surfaceView;
  }

  public FrameLayout getOverlayFrameLayout() {
    return overlayFrameLayout;
  }

  public void showController() {
    controller.show();
  }

  public void hideController() {
    controller.hide();
  }

  /** D-pad keys first show a hidden controller; media keys control the player. */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (player == null) return super.dispatchKeyEvent(event);
    int keyCode = event.getKeyCode();
    boolean dpad = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
    if (dpad && !controller.isVisible()) {
      controller.show();
      return true;
    }
    if (controller.dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event)) {
      controller.show();
      return true;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
    if (controller.isVisible()) {
      controller.hide();
    } else {
      controller.show();
    }
    return true;
  }

  /** Pauses the video surface; the stand-in's surfaces render nothing, so there is nothing to stop. */
  public void onPause() {}

  /** Resumes the video surface (see onPause). */
  public void onResume() {}
}
