// Stand-in for ExoPlayer's DefaultTrackSelector: keeps Parameters (per-renderer disabled flags and
// selection overrides) and chooses, per renderer, the override's tracks or all tracks of the first
// group through the TrackSelection.Factory. New parameters make the player select again.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {
  private final TrackSelection.Factory trackSelectionFactory;
  private Parameters parameters = Parameters.DEFAULT;

  public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    this.trackSelectionFactory = trackSelectionFactory;
  }

  public Parameters getParameters() {
    return parameters;
  }

  public void setParameters(Parameters parameters) {
    if (parameters == null) throw new NullPointerException("parameters");
    this.parameters = parameters;
    // Invalidates on every call here, even for equal parameters, while ExoPlayer invalidates only
    // when the new parameters differ. Parameters does not override equals here, so two sets with
    // the same content would not compare equal anyway.
    invalidate();
  }

  public void setParameters(ParametersBuilder parametersBuilder) {
    setParameters(parametersBuilder.build());
  }

  @Override
  protected TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo) {
    TrackSelection[] selections = new TrackSelection[mappedTrackInfo.getRendererCount()];
    for (int i = 0; i < selections.length; i++) {
      TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
      if (parameters.getRendererDisabled(i) || groups.length == 0) continue;
      SelectionOverride override = parameters.getSelectionOverride(i, groups);
      if (override != null && override.groupIndex < groups.length) {
        selections[i] = trackSelectionFactory.createTrackSelection(groups.get(override.groupIndex), override.tracks);
      } else {
        // Ignores renderer capabilities and any later groups, unlike ExoPlayer, which checks every
        // group against the formats the renderer supports and its parameters. For example, with
        // groups {A, B} and no override, all tracks of A are passed to the factory, and B is never
        // chosen.
        TrackGroup group = groups.get(0);
        int[] all = new int[group.length];
        for (int t = 0; t < all.length; t++) all[t] = t;
        selections[i] = trackSelectionFactory.createTrackSelection(group, all);
      }
    }
    return selections;
  }

  private static SparseArray<Map<TrackGroupArray, SelectionOverride>> copy(
      SparseArray<Map<TrackGroupArray, SelectionOverride>> overrides) {
    SparseArray<Map<TrackGroupArray, SelectionOverride>> copy = new SparseArray<>();
    for (int i = 0; i < overrides.size(); i++) {
      copy.put(overrides.keyAt(i), new HashMap<>(overrides.valueAt(i)));
    }
    return copy;
  }

  /** Immutable track selection parameters; saved in the app's instance state as a Parcelable. */
  public static final class Parameters implements Parcelable {
    public static final Parameters DEFAULT =
        new Parameters(new SparseArray<Map<TrackGroupArray, SelectionOverride>>(), new SparseBooleanArray());

    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
    private final SparseBooleanArray rendererDisabledFlags;

    Parameters(SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides,
        SparseBooleanArray rendererDisabledFlags) {
      this.selectionOverrides = selectionOverrides;
      this.rendererDisabledFlags = rendererDisabledFlags;
    }

    public ParametersBuilder buildUpon() {
      return new ParametersBuilder(this);
    }

    public boolean getRendererDisabled(int rendererIndex) {
      return rendererDisabledFlags.get(rendererIndex);
    }

    public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
      Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
      return overrides == null ? null : overrides.get(groups);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeSparseBooleanArray(rendererDisabledFlags);
      dest.writeInt(selectionOverrides.size());
      for (int i = 0; i < selectionOverrides.size(); i++) {
        dest.writeInt(selectionOverrides.keyAt(i));
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.valueAt(i);
        dest.writeInt(overrides.size());
        for (Map.Entry<TrackGroupArray, SelectionOverride> entry : overrides.entrySet()) {
          dest.writeParcelable(entry.getKey(), flags);
          dest.writeParcelable(entry.getValue(), flags);
        }
      }
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
      @Override
      public Parameters createFromParcel(Parcel in) {
        SparseBooleanArray disabled = in.readSparseBooleanArray();
        SparseArray<Map<TrackGroupArray, SelectionOverride>> overrides = new SparseArray<>();
        ClassLoader loader = Parameters.class.getClassLoader();
        for (int i = in.readInt(); i > 0; i--) {
          int renderer = in.readInt();
          Map<TrackGroupArray, SelectionOverride> map = new HashMap<>();
          for (int n = in.readInt(); n > 0; n--) {
            TrackGroupArray groups = in.readParcelable(loader);
            SelectionOverride override = in.readParcelable(loader);
            map.put(groups, override);
          }
          overrides.put(renderer, map);
        }
        return new Parameters(overrides, disabled);
      }

      @Override
      public Parameters[] newArray(int size) {
        return new Parameters[size];
      }
    };
  }

  /** Builds Parameters. */
  public static final class ParametersBuilder {
    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
    private final SparseBooleanArray rendererDisabledFlags;

    public ParametersBuilder() {
      this(Parameters.DEFAULT);
    }

    private ParametersBuilder(Parameters initialValues) {
      selectionOverrides = copy(initialValues.selectionOverrides);
      rendererDisabledFlags = initialValues.rendererDisabledFlags.clone();
    }

    public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
      if (disabled) {
        rendererDisabledFlags.put(rendererIndex, true);
      } else {
        rendererDisabledFlags.delete(rendererIndex);
      }
      return this;
    }

    public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
        SelectionOverride override) {
      Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
      if (overrides == null) {
        overrides = new HashMap<>();
        selectionOverrides.put(rendererIndex, overrides);
      }
      overrides.put(groups, override);
      return this;
    }

    public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
      selectionOverrides.remove(rendererIndex);
      return this;
    }

    public Parameters build() {
      return new Parameters(copy(selectionOverrides), rendererDisabledFlags.clone());
    }
  }

  /** Forces a renderer to the given tracks of one of its groups. */
  public static final class SelectionOverride implements Parcelable {
    public final int groupIndex;
    public final int[] tracks;
    public final int length;

    /**
     * Keeps only the group and the tracks here, while ExoPlayer's SelectionOverride also records a
     * reason and data and writes them to the parcel.
     */
    public SelectionOverride(int groupIndex, int... tracks) {
      this.groupIndex = groupIndex;
      this.tracks = Arrays.copyOf(tracks, tracks.length);
      this.length = tracks.length;
      Arrays.sort(this.tracks);
    }

    public boolean containsTrack(int track) {
      return Arrays.binarySearch(tracks, track) >= 0;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof SelectionOverride && groupIndex == ((SelectionOverride) o).groupIndex
          && Arrays.equals(tracks, ((SelectionOverride) o).tracks);
    }

    @Override
    public int hashCode() {
      return 31 * groupIndex + Arrays.hashCode(tracks);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(groupIndex);
      dest.writeIntArray(tracks);
    }

    public static final Creator<SelectionOverride> CREATOR = new Creator<SelectionOverride>() {
      @Override
      public SelectionOverride createFromParcel(Parcel in) {
        return new SelectionOverride(in.readInt(), in.createIntArray());
      }

      @Override
      public SelectionOverride[] newArray(int size) {
        return new SelectionOverride[size];
      }
    };
  }
}
