/*
 * Debounced click handler, built on Butter Knife's internal DebouncingOnClickListener, that calls
 * the multi-episode screen's Back method. The view binding argument is accepted but not kept, so
 * only the activity reference is held.
 */
package app.trailer;

import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class MultipleBackClickListener extends DebouncingOnClickListener {
    public final MultipleDetailActivity activity;

    public MultipleBackClickListener(MultipleDetailActivity_ViewBinding multipleDetailActivity_viewBinding, MultipleDetailActivity multipleDetailActivity) {


        activity = multipleDetailActivity;

    }

    @Override
    public void doClick(View v) {
        activity.Back();
    }
}
