package app.trailer;

import android.view.View;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity_ViewBinding;

import d.a.b_2;

/**
 * Click handler that advances through the activity's Next(). The binding argument is not kept.
 */
public class MultipleNextClickListener extends b_2 {
    public final MultipleDetailActivity activity;

    public MultipleNextClickListener(MultipleDetailActivity_ViewBinding multipleDetailActivity_viewBinding, MultipleDetailActivity multipleDetailActivity) {
        activity = multipleDetailActivity;
    }

    @Override
    public void a(View v) {
        activity.Next();

    }
}
