/*
 * Fills the activity's annotated view fields by looking up each id in the source view. Every
 * lookup is required, so a missing id or wrong view type throws an error naming the field. Any
 * views bound before the failing lookup stay set. unbind does nothing, so the activity keeps its
 * view references.
 */
package com.prinolix.golbaltv.ui.categorydetailhorizontal;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

public class GenereDetailHorizontalActivity_ViewBinding implements Unbinder {
  public GenereDetailHorizontalActivity_ViewBinding(GenereDetailHorizontalActivity target,
                                                    View source) {
    // The lookups run in this order, so the first failure stops the remaining ones.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrowUp, "field 'arrowUp'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.genere = Utils.findRequiredViewAsType(source, R.id.genere, "field 'genere'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.InfoView, "field 'infoView'", LinearLayout.class);
    target.menu_scroll = Utils.findRequiredViewAsType(source, R.id.menu_scroll, "field 'menu_scroll'", HorizontalScrollView.class);
    target.newRecyGeneres = Utils.findRequiredViewAsType(source, R.id.newRecyGeneres, "field 'newRecyGeneres'", TvRecyclerView.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.moviewview = Utils.findRequiredViewAsType(source, R.id.moviewview, "field 'moviewview'", ImageView.class);
    // This view is found and type-checked but held only in a local variable. The layout must still
    // contain it as an ImageView, or construction fails.
    ImageView serieview = Utils.findRequiredViewAsType(source, R.id.serieview, "field 'serieview'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }

}
