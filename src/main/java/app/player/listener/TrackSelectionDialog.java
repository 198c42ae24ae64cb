package app.player.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import b.j.a.d_2;
import b.j.a.h_2;
import b.j.a.y;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.prinolix.golbaltv.R;

import e.e.a.a.k.P;
import e.e.a.a.m.g_2;
import e.e.a.a.m.k.a_2;
import e.e.a.a.p.H;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Track picker with one tab per renderer whose type is 1, 2 or 3 and whose group has a non-zero b.
 */
public final class TrackSelectionDialog extends d_2 {
    public final SparseArray<TrackSelectionPageFragment> trackTabs;
    public final ArrayList<Integer> selectedTrackTypes;
    public DialogInterface.OnDismissListener dismissListener;
    public int titleResId;
    public DialogInterface.OnClickListener okListener;

    public TrackSelectionDialog() {
        trackTabs = new SparseArray<>();
        selectedTrackTypes = new ArrayList<>();
        this.E = true;
    }

    /**
     * Only types 1 to 3 have titles. Any other type throws IllegalArgumentException, the same set
     * isTrackTypeSupported accepts.
     */
    public static String getTrackTypeTitle(Resources resources, int type) {
        int resId;
        switch (type) {
            case 1: resId = R.string.exo_track_selection_title_audio; break;
            case 2: resId = R.string.exo_track_selection_title_video; break;
            case 3: resId = R.string.exo_track_selection_title_text; break;
            default: throw new IllegalArgumentException();
        }
        return resources.getString(resId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.ea) {
            i(true);
        }
        // dismissListener is used unconditionally, so it must be set; newInstance always sets it.
        dismissListener.onDismiss(dialog);
    }

    /**
     * Builds the tabs and the OK action from trackSelector.c. Tabs are keyed by renderer index,
     * not by tab position.
     */
    public static TrackSelectionDialog newInstance(
            g_2 trackSelector,
            DialogInterface.OnDismissListener dismissListener) {
        a_2 mappedTrackInfo = trackSelector.c;
        b.q.N.a(mappedTrackInfo);

        TrackSelectionDialog dialog = new TrackSelectionDialog();
        // params is read once here, and the OK action captures it. Changes from OK start from
        // these values.
        g_2.c_2 params = trackSelector.a();

        // The title is always the audio resource, whatever tabs are built.
        int trackTypeTitleId = R.string.exo_track_selection_title_audio;
        DialogInterface.OnClickListener okClickListener = (dialogInterface, which) -> {
            g_2.d_2 builder = params.a();
            for (int i = 0; i < mappedTrackInfo.a; i++) {
                Map<P, g_2.e_2> rendererOverrides = builder.z.get(i);

                // Any existing overrides for this renderer are removed first, so only the choice
                // from the current tab remains.
                if (rendererOverrides != null && !rendererOverrides.isEmpty()) {
                    builder.z.remove(i);
                }

                // Handle renderer state
                TrackSelectionPageFragment fragment = dialog.trackTabs.get(i);
                // A renderer without a tab counts as enabled, so its disabled flag gets deleted.
                boolean disabled = fragment != null && fragment.isDisabled;
                if (builder.A.get(i) != disabled) {
                    if (disabled) {
                        builder.A.put(i, true);
                    } else {
                        builder.A.delete(i);
                    }
                }

                // Handle override choice
                TrackSelectionPageFragment pageFragment = dialog.trackTabs.get(i);
                List<g_2.e_2> overrides = pageFragment == null ? Collections.emptyList() : pageFragment.selectionOverrides;
                // Only the first override is used, which matches allowMultipleOverrides being
                // false. An empty list leaves the renderer with no override.
                if (!overrides.isEmpty()) {
                    P group = mappedTrackInfo.c[i];
                    g_2.e_2 override = overrides.get(0);
                    Map<P, g_2.e_2> groupOverrides = builder.z.get(i);
                    if (groupOverrides == null) {
                        groupOverrides = new HashMap<>();
                        builder.z.put(i, groupOverrides);
                    }
                    // The override is written unless the map already holds an entry that H.a
                    // reports as matching.
                    if (!groupOverrides.containsKey(group) || !H.a(groupOverrides.get(group), override)) {
                        groupOverrides.put(group, override);
                    }
                }
            }
            // The built parameters are applied once, after every renderer has been processed.
            trackSelector.a(builder);
        };

        dialog.titleResId = trackTypeTitleId;
        dialog.okListener = okClickListener;
        dialog.dismissListener = dismissListener;

        // selectedTrackTypes gets one entry per tab, in ascending renderer order.
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            if (isTrackTypeSupported(mappedTrackInfo, i)) {
                int rendererType = mappedTrackInfo.b[i];
                P group = mappedTrackInfo.c[i];

                TrackSelectionPageFragment fragment = new TrackSelectionPageFragment();

                boolean disabled = params.a(i);
                g_2.e_2 override = params.a(i, group);
                fragment.mappedTrackInfo = mappedTrackInfo;
                fragment.rendererIndex = i;
                fragment.isDisabled = disabled;
                // Zero or one override is seeded from the current parameters.
                fragment.selectionOverrides =
                        override == null
                                ? Collections.emptyList()
                                : Collections.singletonList(override);
                fragment.allowAdaptiveSelections = true;
                fragment.allowMultipleOverrides = false;

                dialog.trackTabs.put(i, fragment);
                dialog.selectedTrackTypes.add(rendererType);
            }
        }
        return dialog;
    }

    /**
     * rendererIndex must be within the bounds of both the b and c arrays.
     */
    public static boolean isTrackTypeSupported(a_2 mappedTrackInfo, int rendererIndex) {
        if (mappedTrackInfo.c[rendererIndex].b == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.b[rendererIndex];
        switch (trackType) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null mapped info gives false. The loop stops at the first supported renderer.
     */
    public static boolean hasSupportedTracks(g_2 trackSelector) {
        a_2 mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo == null) {
            return false;
        }
        boolean hasSupportedTracks = false;
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            if (isTrackTypeSupported(mappedTrackInfo, i)) {
                hasSupportedTracks = true;
                break;
            }
        }
        return hasSupportedTracks;
    }

    public static SparseArray getTrackTabs(TrackSelectionDialog dialog) {
        return dialog.trackTabs;
    }

    public static ArrayList getSelectedTrackTypes(TrackSelectionDialog dialog) {
        return dialog.selectedTrackTypes;
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.track_selection_dialog_new, viewGroup, false);
        TabLayout trackTabLayout = view.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager trackViewPager = view.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = view.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = view.findViewById(R.id.track_selection_dialog_ok_button);
        trackViewPager.setAdapter(new TrackPagerAdapter(j()));
        trackTabLayout.setupWithViewPager(trackViewPager);
        // The tab strip is shown only when there is more than one tab.
        boolean shouldShowTabLayout = trackTabs.size() > 1;
        trackTabLayout.setVisibility(shouldShowTabLayout ? View.VISIBLE : View.GONE);
        // Cancel closes the dialog without applying any change.
        cancelButton.setOnClickListener((view1) -> {i(false);});
        okButton.setOnClickListener((view1) -> {
            // -1 is DialogInterface.BUTTON_POSITIVE, so this has the same effect as the OK button
            // on a standard dialog.
            okListener.onClick(da, -1);
            i(false);
        });
        return view;
    }

    @Override
    public Dialog n(Bundle bundle) {
        b.a.a.B dialog = new b.a.a.B(e(), R.style.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(titleResId);
        return dialog;
    }

    public final class TrackPagerAdapter extends y {
        public TrackPagerAdapter(b.j.a.n fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int a() {
            // The page count always equals the number of tabs that were built.
            return trackTabs.size();
        }
    }

    public static final class TrackSelectionPageFragment extends h_2 implements TrackSelectionView.b_2 {
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;
        public List<g_2.e_2> selectionOverrides;
        public int rendererIndex;
        public a_2 mappedTrackInfo;
        public boolean isDisabled;

        public TrackSelectionPageFragment() {
            this.E = true;
        }

        @Override
        public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.exo_track_selection_dialog, viewGroup, false);
            TrackSelectionView trackSelectionView = view.findViewById(R.id.exo_track_selection_view);
            // The disable option is always offered, which lets a tab set isDisabled.
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            trackSelectionView.a(mappedTrackInfo, rendererIndex, isDisabled, selectionOverrides, this);
            return view;
        }
    }
}
