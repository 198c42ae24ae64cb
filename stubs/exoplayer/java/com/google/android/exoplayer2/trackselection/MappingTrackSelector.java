// Stand-in for ExoPlayer's MappingTrackSelector: maps the track groups the player found onto its
// renderers by track type, keeps that mapping as the current MappedTrackInfo, and lets a subclass
// choose the tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector {
  /** Told (by the selector) that the selection must be made again, e.g. after new parameters. */
  public interface InvalidationListener {
    void onTrackSelectionsInvalidated();
  }

  private InvalidationListener invalidationListener;
  private MappedTrackInfo currentMappedTrackInfo;

  public final void init(InvalidationListener listener) {
    this.invalidationListener = listener;
  }

  /** Null until the player has loaded media. */
  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  protected final void invalidate() {
    if (invalidationListener != null) invalidationListener.onTrackSelectionsInvalidated();
  }

  /** Gives each group to the first renderer of its track type; a group no renderer takes is left out. */
  public final TrackSelectionArray selectTracks(int[] rendererTypes, TrackGroupArray trackGroups) {
    List<List<TrackGroup>> perRenderer = new ArrayList<>();
    for (int i = 0; i < rendererTypes.length; i++) perRenderer.add(new ArrayList<TrackGroup>());
    for (int g = 0; g < trackGroups.length; g++) {
      TrackGroup group = trackGroups.get(g);
      // A group's renderer is chosen here only by the track type of its first format, with the
      // first matching renderer winning; ExoPlayer asks each renderer's capabilities which one
      // supports the group's formats best, and it keeps groups that no renderer takes as unmapped
      // groups rather than dropping them.
      int type = group.length == 0 ? -1 : group.getFormat(0).getTrackType();
      for (int r = 0; r < rendererTypes.length; r++) {
        if (rendererTypes[r] == type) {
          perRenderer.get(r).add(group);
          break;
        }
      }
    }
    TrackGroupArray[] rendererGroups = new TrackGroupArray[rendererTypes.length];
    for (int r = 0; r < rendererTypes.length; r++) {
      rendererGroups[r] = new TrackGroupArray(perRenderer.get(r).toArray(new TrackGroup[0]));
    }
    currentMappedTrackInfo = new MappedTrackInfo(rendererTypes.clone(), rendererGroups);
    return new TrackSelectionArray(selectTracks(currentMappedTrackInfo));
  }

  /** Re-runs the choice on the current mapping (e.g. after an invalidation), or null without one. */
  public final TrackSelectionArray reselectTracks() {
    return currentMappedTrackInfo == null ? null
        : new TrackSelectionArray(selectTracks(currentMappedTrackInfo));
  }

  protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo);

  /** Which track groups each renderer was given. */
  public static final class MappedTrackInfo {
    public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
    public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 2;
    public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

    private final int[] rendererTypes;
    private final TrackGroupArray[] rendererTrackGroups;

    MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
      this.rendererTypes = rendererTypes;
      this.rendererTrackGroups = rendererTrackGroups;
    }

    public int getRendererCount() {
      return rendererTypes.length;
    }

    public int getRendererType(int rendererIndex) {
      return rendererTypes[rendererIndex];
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return rendererTrackGroups[rendererIndex];
    }

    /**
     * Best support among the renderers of this track type. The stand-in plays whatever it maps
     * (it decodes nothing), so a renderer with groups counts as playable.
     */
    public int getTypeSupport(int trackType) {
      int support = RENDERER_SUPPORT_NO_TRACKS;
      for (int i = 0; i < rendererTypes.length; i++) {
        if (rendererTypes[i] == trackType && rendererTrackGroups[i].length > 0) {
          support = RENDERER_SUPPORT_PLAYABLE_TRACKS;
        }
      }
      return support;
    }
  }
}
