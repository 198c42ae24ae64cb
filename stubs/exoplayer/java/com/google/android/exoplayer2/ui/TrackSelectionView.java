// Stand-in for ExoPlayer's TrackSelectionView: lists one renderer's tracks as checkable rows (a
// "none" row that disables the renderer, an "auto" row that clears overrides, then one row per
// track) and reports each choice to its listener as (isDisabled, overrides).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrackSelectionView extends LinearLayout {
  public interface TrackSelectionListener {
    void onTrackSelectionChanged(boolean isDisabled, List<SelectionOverride> overrides);
  }

  private final SparseArray<SelectionOverride> overrides = new SparseArray<>();
  private boolean showDisableOption;
  private boolean allowMultipleOverrides;
  private boolean allowAdaptiveSelections;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
  private boolean isDisabled;
  private TrackSelectionListener listener;

  /** The "none" row (disables the renderer), the "auto" row, and [group][track] rows. */
  public CheckedTextView disableView;
  public CheckedTextView defaultView;
  public CheckedTextView[][] trackViews = new CheckedTextView[0][];

  public TrackSelectionView(Context context) {
    this(context, null);
  }

  public TrackSelectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setShowDisableOption(boolean showDisableOption) {
    this.showDisableOption = showDisableOption;
    if (disableView != null) disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
  }

  public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
    this.allowMultipleOverrides = allowMultipleOverrides;
  }

  public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    this.allowAdaptiveSelections = allowAdaptiveSelections;
  }

  public void init(MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean isDisabled,
      List<SelectionOverride> overrides, TrackSelectionListener listener) {
    this.trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
    this.isDisabled = isDisabled;
    this.listener = listener;
    this.overrides.clear();
    for (SelectionOverride override : overrides) {
      if (allowMultipleOverrides || this.overrides.size() == 0) this.overrides.put(override.groupIndex, override);
    }
    removeAllViews();
    disableView = row(android.R.layout.simple_list_item_single_choice,
        label("exo_track_selection_none", "None"), v -> {
          this.isDisabled = true;
          this.overrides.clear();
          changed();
        });
    disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
    defaultView = row(android.R.layout.simple_list_item_single_choice,
        label("exo_track_selection_auto", "Auto"), v -> {
          this.isDisabled = false;
          this.overrides.clear();
          changed();
        });
    trackViews = new CheckedTextView[trackGroups.length][];
    for (int g = 0; g < trackGroups.length; g++) {
      TrackGroup group = trackGroups.get(g);
      // Here, checkbox rows depend only on this flag and the group size; ExoPlayer also requires
      // the renderer to support adaptive switching within the group.
      boolean adaptive = allowAdaptiveSelections && group.length > 1;
      trackViews[g] = new CheckedTextView[group.length];
      for (int t = 0; t < group.length; t++) {
        final int groupIndex = g;
        final int trackIndex = t;
        // Every track row is clickable here; ExoPlayer disables the rows for tracks the renderer
        // cannot handle.
        trackViews[g][t] = row(adaptive ? android.R.layout.simple_list_item_multiple_choice
            : android.R.layout.simple_list_item_single_choice, trackName(group.getFormat(t)),
            v -> onTrackClick(groupIndex, trackIndex, adaptive));
      }
    }
    updateViews();
  }

  private CheckedTextView row(int layout, String text, OnClickListener onClick) {
    CheckedTextView view = (CheckedTextView) LayoutInflater.from(getContext()).inflate(layout, this, false);
    view.setText(text);
    view.setFocusable(true);
    view.setOnClickListener(onClick);
    addView(view);
    return view;
  }

  private void onTrackClick(int groupIndex, int trackIndex, boolean adaptive) {
    isDisabled = false;
    SelectionOverride current = overrides.get(groupIndex);
    if (!allowMultipleOverrides && overrides.size() > 0 && current == null) overrides.clear();
    if (adaptive && current != null) {
      List<Integer> tracks = new ArrayList<>();
      for (int track : current.tracks) tracks.add(track);
      if (!tracks.remove(Integer.valueOf(trackIndex))) tracks.add(trackIndex);
      if (tracks.isEmpty()) {
        overrides.remove(groupIndex);
      } else {
        int[] array = new int[tracks.size()];
        for (int i = 0; i < array.length; i++) array[i] = tracks.get(i);
        overrides.put(groupIndex, new SelectionOverride(groupIndex, array));
      }
    } else {
      overrides.put(groupIndex, new SelectionOverride(groupIndex, trackIndex));
    }
    changed();
  }

  private void changed() {
    updateViews();
    if (listener != null) listener.onTrackSelectionChanged(isDisabled, getOverrides());
  }

  /** The current overrides, one per group at most. */
  public List<SelectionOverride> getOverrides() {
    List<SelectionOverride> list = new ArrayList<>();
    for (int i = 0; i < overrides.size(); i++) list.add(overrides.valueAt(i));
    return list;
  }

  private void updateViews() {
    disableView.setChecked(isDisabled);
    defaultView.setChecked(!isDisabled && overrides.size() == 0);
    for (int g = 0; g < trackViews.length; g++) {
      SelectionOverride override = overrides.get(g);
      for (int t = 0; t < trackViews[g].length; t++) {
        trackViews[g][t].setChecked(override != null && override.containsTrack(t));
      }
    }
  }

  /** A string of the app's resources by name (this view has no R class), else the fallback. */
  private String label(String name, String fallback) {
    int id = getResources().getIdentifier(name, "string", getContext().getPackageName());
    return id == 0 ? fallback : getResources().getString(id);
  }

  private String trackName(Format format) {
    List<String> parts = new ArrayList<>();
    if (format.width > 0 && format.height > 0) parts.add(format.width + " x " + format.height);
    if (format.channelCount == 1) parts.add("Mono");
    if (format.channelCount == 2) parts.add("Stereo");
    if (format.channelCount > 2) parts.add(format.channelCount + " ch");
    if (format.bitrate > 0) parts.add(String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f));
    if (format.language != null && !format.language.isEmpty() && !"und".equals(format.language)) {
      parts.add(new Locale(format.language).getDisplayLanguage());
    }
    return parts.isEmpty() ? label("exo_track_unknown", "Unknown") : TextUtils.join(", ", parts);
  }
}
