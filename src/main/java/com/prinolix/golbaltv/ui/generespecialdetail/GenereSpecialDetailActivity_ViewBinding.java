package com.prinolix.golbaltv.ui.generespecialdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

public class GenereSpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Fills target's view fields from source. Every id must be present in the
   * activity_genere_special_detail layout with a matching view class.
   */
  public GenereSpecialDetailActivity_ViewBinding(GenereSpecialDetailActivity target, View source) {
    target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = c_2.b(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.year = c_2.b(source, R.id.year, "field 'year'", TextView.class);
    target.duration = c_2.b(source, R.id.duration, "field 'duration'", TextView.class);
    target.genere = c_2.b(source, R.id.genere, "field 'genere'", TextView.class);
    // Note the id InfoView, with a capital I, against the field name infoView.
    target.infoView = c_2.b(source, R.id.InfoView, "field 'infoView'", LinearLayout.class);
    target.qualification = c_2.b(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.moviewview = c_2.b(source, R.id.moviewview, "field 'moviewview'", ImageView.class);
    ImageView serieview = c_2.b(source, R.id.serieview, "field 'serieview'", ImageView.class);
  }
}
