/*
 * Fills the special-genre activity's public view fields by looking each one up by id in the source
 * view and checking its class, which is how ButterKnife.bind on that activity wires it. A missing
 * view, or one of the wrong class, makes construction throw, and the quoted field name appears in
 * the error message.
 */
package com.prinolix.golbaltv.ui.generespecialdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class GenereSpecialDetailActivity_ViewBinding implements Unbinder {
  public GenereSpecialDetailActivity_ViewBinding(GenereSpecialDetailActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.genere = Utils.findRequiredViewAsType(source, R.id.genere, "field 'genere'", TextView.class);
    // The field infoView maps to the capitalised id InfoView.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.InfoView, "field 'infoView'", LinearLayout.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.moviewview = Utils.findRequiredViewAsType(source, R.id.moviewview, "field 'moviewview'", ImageView.class);
    // The layout must also contain an ImageView with id serieview, or construction throws.
    ImageView serieview = Utils.findRequiredViewAsType(source, R.id.serieview, "field 'serieview'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
