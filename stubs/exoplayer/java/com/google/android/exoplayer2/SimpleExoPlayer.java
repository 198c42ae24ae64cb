// Stand-in for ExoPlayer's SimpleExoPlayer. It decodes and renders nothing, but keeps a real
// playback state: prepare() goes to BUFFERING and loads the current window off the main thread
// (duration and tracks from the media header, see BaseMediaSource), then READY with the tracks
// reported; the position runs with SystemClock.elapsedRealtime() while READY and playWhenReady, and
// at the window's duration playback moves to the next window or to ENDED. A failed load gives
// onPlayerError with a TYPE_SOURCE error and IDLE. Listeners are called on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player, MappingTrackSelector.InvalidationListener {
  private interface ListenerCall {
    void call(EventListener listener);
  }

  /**
   * Events always go to the main looper here; the library delivers them on the looper of the
   * thread that built the player.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final int[] rendererTypes;
  private final DefaultTrackSelector trackSelector;
  private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
  private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
  private final Runnable endCheck = new Runnable() {
    @Override
    public void run() {
      if (checkEnd()) {
        dispatch();
      } else {
        scheduleEndCheck();
      }
    }
  };

  private boolean dispatching;
  private boolean released;
  private MediaSource mediaSource;
  private int loadGeneration;
  private int state = STATE_IDLE;
  private boolean playWhenReady;
  private int notifiedState = STATE_IDLE;
  private boolean notifiedPlayWhenReady;
  private int windowIndex;
  private long positionMs;
  private long positionRealtimeMs;
  private long durationMs = C.TIME_UNSET;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
  private TrackSelectionArray trackSelections;
  private ExoPlaybackException playbackError;

  SimpleExoPlayer(RenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
    this.rendererTypes = renderersFactory.getRendererTrackTypes();
    this.trackSelector = trackSelector;
    this.trackSelections = new TrackSelectionArray(new TrackSelection[rendererTypes.length]);
    trackSelector.init(this);
  }

  @Override
  public void addListener(EventListener listener) {
    listeners.addIfAbsent(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  /**
   * Added as a plain EventListener here; the library's AnalyticsListener methods take an EventTime
   * and are fed by an AnalyticsCollector.
   */
  public void addAnalyticsListener(AnalyticsListener listener) {
    addListener(listener);
  }

  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    if (released) return;
    freezePosition();
    this.mediaSource = mediaSource;
    playbackError = null;
    if (resetPosition) {
      windowIndex = 0;
      positionMs = 0;
    }
    if (resetState && trackGroups.length > 0) {
      trackGroups = TrackGroupArray.EMPTY;
      trackSelections = new TrackSelectionArray(new TrackSelection[rendererTypes.length]);
      final TrackGroupArray groups = trackGroups;
      final TrackSelectionArray selections = trackSelections;
      enqueue(l -> l.onTracksChanged(groups, selections));
    }
    durationMs = C.TIME_UNSET;
    setState(STATE_BUFFERING);
    loadWindow();
    dispatch();
  }

  /** Prepares the same media again after an error or from IDLE. */
  public void retry() {
    if (mediaSource != null && (playbackError != null || state == STATE_IDLE)) {
      prepare(mediaSource, false, false);
    }
  }

  @Override
  public void release() {
    released = true;
    loadGeneration++;
    handler.removeCallbacks(endCheck);
    freezePosition();
    state = STATE_IDLE;
    listeners.clear();
    pendingEvents.clear();
    trackSelector.init(null);
  }

  @Override
  public int getPlaybackState() {
    return state;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    freezePosition();
    this.playWhenReady = playWhenReady;
    enqueueStateIfChanged();
    scheduleEndCheck();
    dispatch();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  /** positionMs C.TIME_UNSET means the window's start. */
  @Override
  public void seekTo(int windowIndex, long positionMs) {
    if (released) return;
    boolean windowChanged = windowIndex != this.windowIndex;
    this.windowIndex = windowIndex;
    // C.TIME_UNSET gives 0 here; the library seeks to the window's default position, which for a
    // live window need not be its start.
    this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
    positionRealtimeMs = SystemClock.elapsedRealtime();
    if (mediaSource != null && state != STATE_IDLE) {
      if (windowChanged) {
        durationMs = C.TIME_UNSET;
        setState(STATE_BUFFERING);
        loadWindow();
      } else if (state != STATE_BUFFERING) {
        settle();
      }
    }
    scheduleEndCheck();
    dispatch();
  }

  @Override
  public int getCurrentWindowIndex() {
    return windowIndex;
  }

  @Override
  public long getCurrentPosition() {
    // Unlike the library's getter, this can end the window and change the playback state as a side
    // effect of reading the position.
    if (checkEnd()) handler.post(this::dispatch);
    return currentPosition();
  }

  @Override
  public long getContentPosition() {
    return getCurrentPosition();
  }

  /** The current window's duration, C.TIME_UNSET until known. */
  @Override
  public long getDuration() {
    return durationMs;
  }

  @Override
  public void onTrackSelectionsInvalidated() {
    if (released || mediaSource == null) return;
    TrackSelectionArray selections = trackSelector.reselectTracks();
    if (selections == null) return;
    trackSelections = selections;
    final TrackGroupArray groups = trackGroups;
    enqueue(l -> l.onTracksChanged(groups, selections));
    dispatch();
  }

  private void loadWindow() {
    final int generation = ++loadGeneration;
    final MediaSource source = mediaSource;
    final int window = windowIndex;
    new Thread(() -> {
      MediaSource.LoadResult result = null;
      Exception error = null;
      try {
        result = source.load(window);
      } catch (IOException | RuntimeException e) {
        error = e;
      }
      final MediaSource.LoadResult loaded = result;
      final Exception failure = error;
      handler.post(() -> onLoaded(generation, loaded, failure));
    }, "ExoPlayerStandInLoader").start();
  }

  private void onLoaded(int generation, MediaSource.LoadResult result, Exception error) {
    if (released || generation != loadGeneration) return;
    if (error != null) {
      final ExoPlaybackException exception = error instanceof IOException
          ? ExoPlaybackException.createForSource((IOException) error)
          : ExoPlaybackException.createForUnexpected((RuntimeException) error);
      playbackError = exception;
      setState(STATE_IDLE);
      enqueue(l -> l.onPlayerError(exception));
    } else {
      durationMs = result.durationMs;
      trackGroups = result.trackGroups;
      trackSelections = trackSelector.selectTracks(rendererTypes, trackGroups);
      final TrackGroupArray groups = trackGroups;
      final TrackSelectionArray selections = trackSelections;
      enqueue(l -> l.onTracksChanged(groups, selections));
      positionRealtimeMs = SystemClock.elapsedRealtime();
      settle();
    }
    dispatch();
  }

  /** In a loaded window: READY, or the window's end when the position is at its duration. */
  private void settle() {
    if (durationMs != C.TIME_UNSET && positionMs >= durationMs) {
      endWindow();
    } else {
      setState(STATE_READY);
    }
  }

  private void endWindow() {
    if (windowIndex + 1 < mediaSource.getWindowCount()) {
      windowIndex++;
      positionMs = 0;
      durationMs = C.TIME_UNSET;
      setState(STATE_BUFFERING);
      loadWindow();
    } else {
      positionMs = durationMs;
      setState(STATE_ENDED);
    }
  }

  /** Ends the window when a READY player's position has reached the duration. */
  private boolean checkEnd() {
    if (released || state != STATE_READY || durationMs == C.TIME_UNSET || rawPosition() < durationMs) {
      return false;
    }
    freezePosition();
    endWindow();
    return true;
  }

  private void scheduleEndCheck() {
    handler.removeCallbacks(endCheck);
    if (!released && state == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
      handler.postDelayed(endCheck, Math.max(0, durationMs - rawPosition()));
    }
  }

  private long rawPosition() {
    return state == STATE_READY && playWhenReady
        ? positionMs + SystemClock.elapsedRealtime() - positionRealtimeMs : positionMs;
  }

  private long currentPosition() {
    long position = rawPosition();
    return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
  }

  private void freezePosition() {
    positionMs = currentPosition();
    positionRealtimeMs = SystemClock.elapsedRealtime();
  }

  private void setState(int newState) {
    freezePosition();
    state = newState;
    enqueueStateIfChanged();
    scheduleEndCheck();
  }

  private void enqueueStateIfChanged() {
    final boolean playing = playWhenReady;
    final int playbackState = state;
    if (playbackState == notifiedState && playing == notifiedPlayWhenReady) return;
    notifiedState = playbackState;
    notifiedPlayWhenReady = playing;
    enqueue(l -> l.onPlayerStateChanged(playing, playbackState));
  }

  private void enqueue(ListenerCall call) {
    for (EventListener listener : listeners) {
      pendingEvents.add(() -> call.call(listener));
    }
  }

  /** Runs queued listener calls in order; a call made from inside a listener is queued behind. */
  private void dispatch() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      handler.post(this::dispatch);
      return;
    }
    if (dispatching) return;
    dispatching = true;
    try {
      Runnable event;
      while ((event = pendingEvents.poll()) != null) event.run();
    } finally {
      dispatching = false;
    }
  }
}
