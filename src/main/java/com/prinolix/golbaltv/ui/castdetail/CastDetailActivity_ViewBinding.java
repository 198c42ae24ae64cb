/*
 * Fills CastDetailActivity's four public view fields by looking up each id in the given root view.
 * The quoted field name appears in the error if a view is missing or has the wrong type. unbind
 * does nothing, so the fields keep their references.
 */
package com.prinolix.golbaltv.ui.castdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class CastDetailActivity_ViewBinding implements Unbinder {
    public CastDetailActivity_ViewBinding(CastDetailActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.Description = Utils.findRequiredViewAsType(source, R.id.Description, "field 'Description'", TextView.class);
        target.Biography = Utils.findRequiredViewAsType(source, R.id.Biography, "field 'Biography'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
