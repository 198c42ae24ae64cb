// Stand-in for ExoPlayer's ErrorMessageProvider: turns a playback error into (error code, message)
// for PlayerView to show.
package com.google.android.exoplayer2.util;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
  Pair<Integer, String> getErrorMessage(T throwable);
}
