/*
 * Builds its view in code with no layout resource: a lone ProgressBar returned as the fragment's
 * whole view.
 */
package com.prinolix.golbaltv.utils;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An indeterminate progress spinner, added over a screen's rows while they load.
 */
public class SpinnerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar spinner = new ProgressBar(inflater.getContext());
        spinner.setIndeterminate(true);
        // 100 by 100 pixels, not dp; the centre gravity takes effect only when the container is a
        // FrameLayout.
        spinner.setLayoutParams(new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
        return spinner;
    }
}
