// Stand-in for ExoPlayer (2.10-era) class C: the constants the app and this stand-in use.
package com.google.android.exoplayer2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
  private C() {}

  public static final int INDEX_UNSET = -1;
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
  public static final int LENGTH_UNSET = -1;
  public static final int RESULT_END_OF_INPUT = -1;

  /** Marks an int holding one of the TYPE_* content types. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ContentType {}

  public static final int TYPE_DASH = 0;
  public static final int TYPE_SS = 1;
  public static final int TYPE_HLS = 2;
  public static final int TYPE_OTHER = 3;

  public static final int STEREO_MODE_MONO = 0;
  public static final int STEREO_MODE_TOP_BOTTOM = 1;
  public static final int STEREO_MODE_LEFT_RIGHT = 2;

  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final int TRACK_TYPE_TEXT = 3;
}
