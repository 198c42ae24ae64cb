// Stand-in for ExoPlayer's TrackGroup: formats of one group of interchangeable tracks.
package com.google.android.exoplayer2.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

public final class TrackGroup implements Parcelable {
  public final int length;
  private final Format[] formats;

  /**
   * Accepts an empty array here, while ExoPlayer's TrackGroup requires at least one format.
   */
  public TrackGroup(Format... formats) {
    this.formats = formats;
    this.length = formats.length;
  }

  public Format getFormat(int index) {
    return formats[index];
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) o).formats);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(formats);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedArray(formats, flags);
  }

  public static final Creator<TrackGroup> CREATOR = new Creator<TrackGroup>() {
    @Override
    public TrackGroup createFromParcel(Parcel in) {
      return new TrackGroup(in.createTypedArray(Format.CREATOR));
    }

    @Override
    public TrackGroup[] newArray(int size) {
      return new TrackGroup[size];
    }
  };
}
