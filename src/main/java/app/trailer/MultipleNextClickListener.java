/*
 * Debounced click handler that calls Next on the multi-episode detail activity. The view binding
 * passed in is ignored, and only the activity is kept.
 */
package app.trailer;

import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class MultipleNextClickListener extends DebouncingOnClickListener {
    public final MultipleDetailActivity activity;

    public MultipleNextClickListener(MultipleDetailActivity_ViewBinding multipleDetailActivity_viewBinding, MultipleDetailActivity multipleDetailActivity) {
        activity = multipleDetailActivity;
    }

    @Override
    public void doClick(View v) {
        activity.Next();

    }
}
