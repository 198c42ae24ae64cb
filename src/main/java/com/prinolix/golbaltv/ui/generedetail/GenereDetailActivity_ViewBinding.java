package com.prinolix.golbaltv.ui.generedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

public class GenereDetailActivity_ViewBinding implements Unbinder {
  /**
   * Fills target's view fields from the views in source. Each id must exist in the
   * activity_genere_detail layout with the field's class.
   */
  public GenereDetailActivity_ViewBinding(GenereDetailActivity target, View source) {
    target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = c_2.b(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.year = c_2.b(source, R.id.year, "field 'year'", TextView.class);
    target.duration = c_2.b(source, R.id.duration, "field 'duration'", TextView.class);
    target.genere = c_2.b(source, R.id.genere, "field 'genere'", TextView.class);
    // The layout id is InfoView with a capital I, while the field is infoView.
    target.infoView = c_2.b(source, R.id.InfoView, "field 'infoView'", LinearLayout.class);
    target.qualification = c_2.b(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.moviewview = c_2.b(source, R.id.moviewview, "field 'moviewview'", ImageView.class);
    ImageView serieview = c_2.b(source, R.id.serieview, "field 'serieview'", ImageView.class);
  }
}
