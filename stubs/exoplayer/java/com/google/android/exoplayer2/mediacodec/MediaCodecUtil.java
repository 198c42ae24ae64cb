// Stand-in for ExoPlayer's MediaCodecUtil: only its decoder-query error type.
package com.google.android.exoplayer2.mediacodec;

/**
 * Has none of ExoPlayer's decoder query methods here.
 */
public final class MediaCodecUtil {
  private MediaCodecUtil() {}

  public static class DecoderQueryException extends Exception {
    public DecoderQueryException(Throwable cause) {
      super("Failed to query underlying media codecs", cause);
    }
  }
}
