package com.prinolix.golbaltv.ui.adult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * Assigns the four view fields of target from view by id. The InfoView id fills the infoView
 * field.
 */
public class AdultDetailActivity_ViewBinding implements Unbinder {

    public AdultDetailActivity_ViewBinding(AdultDetailActivity target, View view) {


        target.title = c_2.b(view, R.id.title, "field 'title'", TextView.class);
        target.posetr_header = c_2.b(view, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
        target.description = c_2.b(view, R.id.description, "field 'description'", TextView.class);
        target.infoView = c_2.b(view, R.id.InfoView, "field 'infoView'", LinearLayout.class);

    }

}
