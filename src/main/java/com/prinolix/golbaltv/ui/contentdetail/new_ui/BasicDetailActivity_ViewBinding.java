/*
 * Looks up every view the basic content-detail screen uses in an inflated layout and stores it in
 * the matching field of the activity. All lookups happen in the constructor, so every field is set
 * once it returns. Each lookup uses ButterKnife's required variants: a missing ID throws an
 * IllegalStateException whose message carries the quoted field description, and the typed variant
 * also checks the view's class. The source view must therefore already hold the full layout before
 * this class is created.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

/**
 * Binds in its constructor and keeps no fields of its own; the target holds every view found.
 */
public class BasicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Source must contain every ID below, or construction stops at the first missing one and the
   * fields after it stay unset.
   */
  public BasicDetailActivity_ViewBinding(BasicDetailActivity target, View source) {
    target.viewCast = Utils.findRequiredView(source, R.id.viewCast, "field 'viewCast'");
    target.viewSaga = Utils.findRequiredView(source, R.id.viewSaga, "field 'viewSaga'");
    target.viewTrailers = Utils.findRequiredView(source, R.id.viewTrailers, "field 'viewTrailers'");
    target.infoData = Utils.findRequiredView(source, R.id.infoData, "field 'infoData'");
    // The typed lookup casts to the given class; a layout view of another type makes this call
    // throw instead of returning.
    target.PlayBtn = Utils.findRequiredViewAsType(source, R.id.PlayBtn, "field 'PlayBtn'", RelativeLayout.class);
    target.trailerBtn = Utils.findRequiredViewAsType(source, R.id.trailerBtn, "field 'trailerBtn'", RelativeLayout.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", RelativeLayout.class);
    target.watchLaterBtn = Utils.findRequiredViewAsType(source, R.id.watchLaterBtn, "field 'watchLaterBtn'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.poster_iv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.genere = Utils.findRequiredViewAsType(source, R.id.genere, "field 'genere'", TextView.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", TextView.class);
    target.txtFavorite = Utils.findRequiredViewAsType(source, R.id.txtFavorite, "field 'txtFavorite'", TextView.class);
    // Field names do not always match IDs: cast comes from recycler_cast and trailer from
    // recycler_trailers.
    target.cast = Utils.findRequiredViewAsType(source, R.id.recycler_cast, "field 'cast'", TvRecyclerView.class);
    target.trailer = Utils.findRequiredViewAsType(source, R.id.recycler_trailers, "field 'trailer'", TvRecyclerView.class);
    target.PersistentCast = Utils.findRequiredViewAsType(source, R.id.PersistentCast, "field 'PersistentCast'", RelativeLayout.class);
    target.PersistentTrailers = Utils.findRequiredViewAsType(source, R.id.PersistentTrailers, "field 'PersistentTrailers'", RelativeLayout.class);
    target.PersistentSaga = Utils.findRequiredViewAsType(source, R.id.PersistentSaga, "field 'PersistentSaga'", RelativeLayout.class);
    target.sagas = Utils.findRequiredViewAsType(source, R.id.recycler_saga, "field 'sagas'", TvRecyclerView.class);
    // Distinct from viewSaga: view_saga comes from R.id.Saga, viewSaga from R.id.viewSaga.
    target.view_saga = Utils.findRequiredView(source, R.id.Saga, "field 'view_saga'");
    target.LayoutReport = Utils.findRequiredView(source, R.id.LayoutReport, "field 'LayoutReport'");
  }

  @Override
  public void unbind() {
  }

}
