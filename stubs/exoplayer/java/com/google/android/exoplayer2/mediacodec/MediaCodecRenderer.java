// Stand-in for ExoPlayer's MediaCodecRenderer: only its decoder-initialization error type (the
// stand-in has no decoders, so nothing throws it).
package com.google.android.exoplayer2.mediacodec;

/**
 * Only a holder for the nested exception here, while ExoPlayer's MediaCodecRenderer is an abstract
 * renderer that drives a decoder.
 */
public final class MediaCodecRenderer {
  private MediaCodecRenderer() {}

  public static class DecoderInitializationException extends Exception {
    public final String mimeType;
    public final boolean secureRequired;
    public final String decoderName;

    public DecoderInitializationException(String mimeType, boolean secureRequired, String decoderName,
        Throwable cause) {
      super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
      this.mimeType = mimeType;
      this.secureRequired = secureRequired;
      this.decoderName = decoderName;
    }
  }
}
