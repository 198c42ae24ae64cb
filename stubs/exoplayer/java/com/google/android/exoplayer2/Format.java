// Stand-in for ExoPlayer's Format: what the stand-in learned about one track (no decoding).
package com.google.android.exoplayer2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

public final class Format implements Parcelable {
  public static final int NO_VALUE = -1;

  public final String id;
  public final String sampleMimeType;
  public final int bitrate;
  public final int width;
  public final int height;
  public final int channelCount;
  public final int sampleRate;
  public final String language;

  /**
   * Public here; the library builds formats through static create*Format methods and carries many
   * more fields.
   */
  public Format(String id, String sampleMimeType, int bitrate, int width, int height,
      int channelCount, int sampleRate, String language) {
    this.id = id;
    this.sampleMimeType = sampleMimeType;
    this.bitrate = bitrate;
    this.width = width;
    this.height = height;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.language = language;
  }

  /** C.TRACK_TYPE_* from the MIME type, or C.INDEX_UNSET when it names no audio/video/text. */
  public int getTrackType() {
    String mime = sampleMimeType == null ? "" : sampleMimeType;
    if (mime.startsWith("audio/")) return C.TRACK_TYPE_AUDIO;
    if (mime.startsWith("video/")) return C.TRACK_TYPE_VIDEO;
    // The library's MimeTypes.getTrackType also counts TTML, CEA-608 and other application
    // subtitle types as text; here only application/x-subrip is.
    if (mime.startsWith("text/") || mime.equals("application/x-subrip")) return C.TRACK_TYPE_TEXT;
    return C.INDEX_UNSET;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Format)) return false;
    Format f = (Format) o;
    return bitrate == f.bitrate && width == f.width && height == f.height
        && channelCount == f.channelCount && sampleRate == f.sampleRate && Util.areEqual(id, f.id)
        && Util.areEqual(sampleMimeType, f.sampleMimeType) && Util.areEqual(language, f.language);
  }

  @Override
  public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {id, sampleMimeType, bitrate, width, height,
        channelCount, sampleRate, language});
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(sampleMimeType);
    dest.writeInt(bitrate);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(channelCount);
    dest.writeInt(sampleRate);
    dest.writeString(language);
  }

  public static final Creator<Format> CREATOR = new Creator<Format>() {
    @Override
    public Format createFromParcel(Parcel in) {
      return new Format(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(),
          in.readInt(), in.readInt(), in.readString());
    }

    @Override
    public Format[] newArray(int size) {
      return new Format[size];
    }
  };
}
