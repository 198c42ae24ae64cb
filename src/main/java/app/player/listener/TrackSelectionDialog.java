/*
 * A dialog fragment for picking audio, video and text tracks on an ExoPlayer DefaultTrackSelector.
 * newInstance reads the selector's mapped track info and parameters. It then builds one page
 * fragment for each usable renderer, seeded with that renderer's disabled flag and override, and
 * records the renderer types. Each page keeps the user's edits on itself. The OK button runs a
 * listener that turns the recorded state of every page into new selector parameters. Any dismissal
 * is passed on to the caller's listener.
 */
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.prinolix.golbaltv.R;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Track picker with one tab per renderer whose type is 1, 2 or 3 and that has track groups.
 */
public final class TrackSelectionDialog extends DialogFragment {
    /**
     * Page fragments keyed by renderer index; only renderers that pass isTrackTypeSupported have
     * an entry.
     */
    public final SparseArray<TrackSelectionPageFragment> trackTabs;
    /**
     * Renderer types in the same ascending order as the keys of trackTabs, so pager position p
     * matches entry p here.
     */
    public final ArrayList<Integer> selectedTrackTypes;
    /**
     * Called from onDismiss, so it must be non-null by then; newInstance sets it from its
     * argument.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public int titleResId;
    /**
     * Turns the pages' state into selector parameters; the OK button calls it.
     */
    public DialogInterface.OnClickListener okListener;

    public TrackSelectionDialog() {
        trackTabs = new SparseArray<>();
        selectedTrackTypes = new ArrayList<>();
        // Keeps this instance across recreation of the host activity, so tabs and listeners that
        // live only in fields survive.
        setRetainInstance(true);
    }

    /**
     * Maps a renderer type to a tab title: 1 is audio, 2 video and 3 text. Any other type throws
     * IllegalArgumentException; the pager avoids this because only those types are ever stored.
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
        super.onDismiss(dialog);
        dismissListener.onDismiss(dialog);
    }

    /**
     * Builds the tabs and the OK action from the mapped info. Tabs are keyed by renderer index,
     * not by tab position.
     */
    public static TrackSelectionDialog newInstance(
            DefaultTrackSelector trackSelector,
            DialogInterface.OnDismissListener dismissListener) {
        // Throws NullPointerException if the selector has no mapped info yet; hasSupportedTracks
        // returns false in that case and can be checked first.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        java.util.Objects.requireNonNull(mappedTrackInfo);

        TrackSelectionDialog dialog = new TrackSelectionDialog();
        // The parameters are read once here. The OK listener builds on this snapshot, so any
        // selector change made after creation is replaced when OK is pressed.
        DefaultTrackSelector.Parameters params = trackSelector.getParameters();

        int trackTypeTitleId = R.string.exo_track_selection_title_audio;
        DialogInterface.OnClickListener okClickListener = (dialogInterface, which) -> {
            DefaultTrackSelector.ParametersBuilder builder = params.buildUpon();
            // Goes through every renderer, not only those with tabs, and clears its overrides
            // first so that only the dialog's choices remain.
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

                builder.clearSelectionOverrides(i);

                // Handle renderer state
                TrackSelectionPageFragment fragment = dialog.trackTabs.get(i);
                // A renderer with no tab counts as enabled, so one disabled in the snapshot is
                // enabled below. A renderer with a tab uses the flag its page last reported.
                boolean disabled = fragment != null && fragment.isDisabled;
                // The flag is written only when it differs from the snapshot; for example,
                // snapshot true and page false writes false.
                if (params.getRendererDisabled(i) != disabled) {
                    if (disabled) {
                        builder.setRendererDisabled(i, true);
                    } else {
                        builder.setRendererDisabled(i, false);
                    }
                }

                // Handle override choice
                TrackSelectionPageFragment pageFragment = dialog.trackTabs.get(i);
                // Only the first override is applied, and pages are built with
                // allowMultipleOverrides false. An empty list leaves the renderer with no override
                // after the clear above.
                List<DefaultTrackSelector.SelectionOverride> overrides = pageFragment == null ? Collections.emptyList() : pageFragment.selectionOverrides;
                if (!overrides.isEmpty()) {
                    // The track groups come from the mapping read when the dialog was built.
                    TrackGroupArray group = mappedTrackInfo.getTrackGroups(i);
                    DefaultTrackSelector.SelectionOverride override = overrides.get(0);
                    builder.setSelectionOverride(i, group, override);
                }
            }
            trackSelector.setParameters(builder);
        };

        dialog.titleResId = trackTypeTitleId;
        dialog.okListener = okClickListener;
        dialog.dismissListener = dismissListener;

        // Example: renderers 0 (type 2), 1 (type 1), 2 (type 3) and 3 (another type) give keys 0,
        // 1 and 2 with types [2, 1, 3]. Renderer 3 is skipped, and so is any renderer that has no
        // track groups.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isTrackTypeSupported(mappedTrackInfo, i)) {
                int rendererType = mappedTrackInfo.getRendererType(i);
                TrackGroupArray group = mappedTrackInfo.getTrackGroups(i);

                TrackSelectionPageFragment fragment = new TrackSelectionPageFragment();

                boolean disabled = params.getRendererDisabled(i);
                // The page starts from the selector's existing override for this group, or from
                // none.
                DefaultTrackSelector.SelectionOverride override = params.getSelectionOverride(i, group);
                fragment.mappedTrackInfo = mappedTrackInfo;
                fragment.rendererIndex = i;
                fragment.isDisabled = disabled;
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
     * rendererIndex must be below getRendererCount().
     */
    public static boolean isTrackTypeSupported(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        // A renderer with no track groups is rejected before its type is checked.
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        switch (trackType) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    public static boolean hasSupportedTracks(DefaultTrackSelector trackSelector) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return false;
        }
        boolean hasSupportedTracks = false;
        // Becomes true at the first renderer that passes isTrackTypeSupported, the same test
        // newInstance uses to create tabs.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isTrackTypeSupported(mappedTrackInfo, i)) {
                hasSupportedTracks = true;
                break;
            }
        }
        return hasSupportedTracks;
    }

    /**
     * Returns the field itself as a raw type, not a copy.
     */
    public static SparseArray getTrackTabs(TrackSelectionDialog dialog) {
        return dialog.trackTabs;
    }

    /**
     * Returns the field itself as a raw type, not a copy.
     */
    public static ArrayList getSelectedTrackTypes(TrackSelectionDialog dialog) {
        return dialog.selectedTrackTypes;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.track_selection_dialog_new, viewGroup, false);
        TabLayout trackTabLayout = view.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager trackViewPager = view.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = view.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = view.findViewById(R.id.track_selection_dialog_ok_button);
        trackViewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
        trackTabLayout.setupWithViewPager(trackViewPager);
        // With a single tab the tab strip is hidden; with none the pager is empty.
        boolean shouldShowTabLayout = trackTabs.size() > 1;
        trackTabLayout.setVisibility(shouldShowTabLayout ? View.VISIBLE : View.GONE);
        // Cancel dismisses without calling okListener, so the selector's parameters stay
        // unchanged.
        cancelButton.setOnClickListener((view1) -> {dismiss();});
        okButton.setOnClickListener((view1) -> {
            // Passing BUTTON_POSITIVE gives this the same effect as the OK button
            // on a standard dialog.
            okListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The title comes from titleResId, so newInstance has to set that field before the dialog
        // is created.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(titleResId);
        return dialog;
    }

    public final class TrackPagerAdapter extends FragmentPagerAdapter {
        public TrackPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return trackTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // valueAt goes in ascending renderer index, the same order in which selectedTrackTypes
            // was filled.
            return trackTabs.valueAt(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTrackTypeTitle(getResources(), selectedTrackTypes.get(position));
        }
    }

    /**
     * The page for one renderer. newInstance fills its fields before the view exists. The view
     * starts from those fields and reports each change back, so they hold the latest choice that
     * the OK listener reads.
     */
    public static final class TrackSelectionPageFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;
        public List<DefaultTrackSelector.SelectionOverride> selectionOverrides;
        public int rendererIndex;
        public MappedTrackInfo mappedTrackInfo;
        public boolean isDisabled;

        public TrackSelectionPageFragment() {
            // Retained because its fields are not saved to a bundle and would otherwise be lost
            // when the host is recreated.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.exo_track_selection_dialog, viewGroup, false);
            TrackSelectionView trackSelectionView = view.findViewById(R.id.exo_track_selection_view);
            // The disable option's state comes back as isDisabled in onTrackSelectionChanged.
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            // This fragment is passed as the listener, so edits in the view reach
            // onTrackSelectionChanged.
            trackSelectionView.init(mappedTrackInfo, rendererIndex, isDisabled, selectionOverrides, this);
            return view;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            this.isDisabled = isDisabled;
            this.selectionOverrides = overrides;
        }
    }
}
