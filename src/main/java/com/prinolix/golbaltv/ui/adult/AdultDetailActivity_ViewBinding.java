/*
 * ButterKnife-style binding that finds four views under the given root and assigns them to the
 * activity's public fields. unbind leaves those fields set.
 */
package com.prinolix.golbaltv.ui.adult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class AdultDetailActivity_ViewBinding implements Unbinder {

    public AdultDetailActivity_ViewBinding(AdultDetailActivity target, View view) {


        // findRequiredViewAsType throws, naming the field, when an id is missing from the view
        // tree or the view has a different type.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.posetr_header = Utils.findRequiredViewAsType(view, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
        target.infoView = Utils.findRequiredViewAsType(view, R.id.InfoView, "field 'infoView'", LinearLayout.class);

    }

    @Override
    public void unbind() {
    }

}
