// Stand-in for ExoPlayer's PlayerControlView as the app uses it: a bar with title, subtitle and
// poster, the position, and buttons for rewind, play/pause, fast forward and the app's three custom
// controls (b_2: c = report a problem, f = fill/fit toggle, g = track selection). Shown on demand and
// hidden again after 5 s while playing; the visibility listener hears every change.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public class PlayerControlView extends FrameLayout {
  /** Told when the controller is shown (VISIBLE) or hidden (GONE). */
  public interface VisibilityListener {
    void onVisibilityChange(int visibility);
  }

  /** The app's custom controls: c() report a problem, f() fill/fit toggle, g() track selection. */
  public interface b_2 {
    void c();

    void f();

    void g();
  }

  public static final int SHOW_TIMEOUT_MS = 5000;
  private static final int SEEK_BACK_MS = 5000;
  private static final int SEEK_FORWARD_MS = 15000;

  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView posterView;
  public final TextView positionView;
  public final Button rewindButton;
  public final Button playPauseButton;
  public final Button fastForwardButton;
  /** Calls b_2.c(). */
  public final Button reportButton;
  /** Calls b_2.f(). */
  public final Button resizeButton;
  /** Calls b_2.g(). */
  public final Button tracksButton;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable hideAction = this::hide;
  private final Runnable updateProgressAction = this::updateProgress;
  private final Player.EventListener playerListener = new Player.EventListener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      updatePlayPause();
      updateProgress();
      resetHideTimer();
    }
  };
  private Player player;
  private PlaybackPreparer playbackPreparer;
  private VisibilityListener visibilityListener;
  private b_2 customControls;
  private String posterUrl;

  public PlayerControlView(Context context) {
    super(context);
    LinearLayout bar = new LinearLayout(context);
    bar.setOrientation(LinearLayout.VERTICAL);
    bar.setBackgroundColor(0xB0000000);
    LinearLayout info = new LinearLayout(context);
    posterView = new ImageView(context);
    info.addView(posterView, new LinearLayout.LayoutParams(dp(48), dp(72)));
    LinearLayout texts = new LinearLayout(context);
    texts.setOrientation(LinearLayout.VERTICAL);
    titleView = text(context, 20);
    subtitleView = text(context, 14);
    positionView = text(context, 14);
    texts.addView(titleView);
    texts.addView(subtitleView);
    texts.addView(positionView);
    info.addView(texts);
    bar.addView(info);
    LinearLayout buttons = new LinearLayout(context);
    buttons.setGravity(Gravity.CENTER_HORIZONTAL);
    rewindButton = button(context, buttons, "<<", "Rewind", v -> seekBy(-SEEK_BACK_MS));
    playPauseButton = button(context, buttons, ">", "Play", v -> togglePlayPause());
    fastForwardButton = button(context, buttons, ">>", "Fast forward", v -> seekBy(SEEK_FORWARD_MS));
    reportButton = button(context, buttons, "!", "Report a problem", v -> {
      if (customControls != null) customControls.c();
    });
    resizeButton = button(context, buttons, "[ ]", "Fill or fit", v -> {
      if (customControls != null) customControls.f();
    });
    tracksButton = button(context, buttons, "=", "Tracks", v -> {
      if (customControls != null) customControls.g();
    });
    bar.addView(buttons);
    addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    setVisibility(GONE);
  }

  private TextView text(Context context, int sizeSp) {
    TextView view = new TextView(context);
    view.setTextColor(Color.WHITE);
    view.setTextSize(sizeSp);
    return view;
  }

  private Button button(Context context, LinearLayout parent, String label, String description,
      OnClickListener action) {
    Button button = new Button(context);
    button.setId(View.generateViewId());
    button.setText(label);
    button.setContentDescription(description);
    button.setFocusable(true);
    button.setOnClickListener(v -> {
      action.onClick(v);
      resetHideTimer();
    });
    parent.addView(button);
    return button;
  }

  private int dp(int value) {
    return (int) (value * getResources().getDisplayMetrics().density);
  }

  public void setPlayer(Player player) {
    if (this.player == player) return;
    if (this.player != null) this.player.removeListener(playerListener);
    this.player = player;
    if (player != null) player.addListener(playerListener);
    updatePlayPause();
    updateProgress();
  }

  public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
    this.playbackPreparer = playbackPreparer;
  }

  public void setVisibilityListener(VisibilityListener listener) {
    this.visibilityListener = listener;
  }

  public void setCustomControls(b_2 customControls) {
    this.customControls = customControls;
  }

  /** Shows the title, subtitle and the poster loaded from posterUrl (a failed load leaves it empty). */
  public void setInfo(String title, String subtitle, final String posterUrl) {
    titleView.setText(title);
    subtitleView.setText(subtitle);
    this.posterUrl = posterUrl;
    posterView.setImageDrawable(null);
    if (posterUrl == null || posterUrl.isEmpty()) return;
    new Thread(() -> {
      try (InputStream in = new URL(posterUrl).openStream()) {
        final Bitmap bitmap = BitmapFactory.decodeStream(in);
        mainHandler.post(() -> {
          if (posterUrl.equals(this.posterUrl) && bitmap != null) posterView.setImageBitmap(bitmap);
        });
      } catch (Exception e) {
        // The poster is decoration: without it the bar shows the texts only.
      }
    }, "PlayerControlViewPoster").start();
  }

  public boolean isVisible() {
    return getVisibility() == VISIBLE;
  }

  /** Shows the controller and hides it again after SHOW_TIMEOUT_MS while the player is playing. */
  public void show() {
    if (!isVisible()) {
      setVisibility(VISIBLE);
      if (visibilityListener != null) visibilityListener.onVisibilityChange(VISIBLE);
      updatePlayPause();
      updateProgress();
      playPauseButton.requestFocus();
    }
    resetHideTimer();
  }

  public void hide() {
    if (isVisible()) {
      setVisibility(GONE);
      if (visibilityListener != null) visibilityListener.onVisibilityChange(GONE);
      mainHandler.removeCallbacks(hideAction);
      mainHandler.removeCallbacks(updateProgressAction);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // No onAttachedToWindow override reposts these, so after reattaching, a visible controller
    // stays and its position stops refreshing until the next key, click or state change;
    // ExoPlayer's controller reschedules the remaining timeout on attach.
    mainHandler.removeCallbacks(hideAction);
    mainHandler.removeCallbacks(updateProgressAction);
  }

  private void resetHideTimer() {
    mainHandler.removeCallbacks(hideAction);
    // Only a playing player starts the hide timer here; ExoPlayer's controller schedules the hide
    // after its timeout whatever the playback state, leaving indefinite showing to PlayerView.
    if (isVisible() && isPlaying()) mainHandler.postDelayed(hideAction, SHOW_TIMEOUT_MS);
  }

  private boolean isPlaying() {
    return player != null && player.getPlayWhenReady()
        && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
  }

  /** Media keys (play/pause, play, pause, fast forward, rewind); true when the key is one of them. */
  public boolean dispatchMediaKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    // Next and previous media keys are not handled here, unlike ExoPlayer's controller.
    boolean media = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
        || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
    if (!media || player == null) return false;
    // Only the first press acts, so holding fast forward or rewind seeks once; ExoPlayer's
    // controller also seeks on each key repeat for those two keys.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
      if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) togglePlayPause();
      if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) play();
      if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) player.setPlayWhenReady(false);
      if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) seekBy(SEEK_FORWARD_MS);
      if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) seekBy(-SEEK_BACK_MS);
    }
    return true;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    resetHideTimer();
    return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  private void togglePlayPause() {
    if (isPlaying()) {
      player.setPlayWhenReady(false);
    } else {
      play();
    }
  }

  private void play() {
    if (player == null) return;
    if (player.getPlaybackState() == Player.STATE_IDLE) {
      if (playbackPreparer != null) playbackPreparer.preparePlayback();
    } else if (player.getPlaybackState() == Player.STATE_ENDED) {
      player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
    }
    player.setPlayWhenReady(true);
  }

  private void seekBy(long offsetMs) {
    if (player == null) return;
    long position = Math.max(0, player.getCurrentPosition() + offsetMs);
    long duration = player.getDuration();
    if (duration != C.TIME_UNSET) position = Math.min(position, duration);
    player.seekTo(player.getCurrentWindowIndex(), position);
  }

  private void updatePlayPause() {
    boolean playing = isPlaying();
    playPauseButton.setText(playing ? "||" : ">");
    playPauseButton.setContentDescription(playing ? "Pause" : "Play");
  }

  private void updateProgress() {
    mainHandler.removeCallbacks(updateProgressAction);
    if (!isVisible() || player == null) return;
    long duration = player.getDuration();
    positionView.setText(duration == C.TIME_UNSET ? time(player.getCurrentPosition())
        : time(player.getCurrentPosition()) + " / " + time(duration));
    mainHandler.postDelayed(updateProgressAction, 1000);
  }

  private static String time(long ms) {
    long s = ms / 1000;
    return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
  }
}
