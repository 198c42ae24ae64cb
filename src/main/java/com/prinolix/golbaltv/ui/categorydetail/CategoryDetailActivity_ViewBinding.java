/*
 * Looks up the header image by its id in the given root view and throws if it is absent or not an
 * ImageView. The view is kept only in a local variable, so no field of the activity is set, and
 * unbind has nothing to release.
 */
package com.prinolix.golbaltv.ui.categorydetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        ImageView posterHeader = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
