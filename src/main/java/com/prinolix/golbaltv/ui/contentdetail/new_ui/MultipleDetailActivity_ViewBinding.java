/*
 * Binds the views of the multi-episode detail screen into the activity's fields and wires the
 * season back and next buttons. It uses the same required lookups as the basic screen, so a
 * missing or mistyped view makes the constructor throw with the quoted description. It adds
 * episode-list, header and chapter views. The two season buttons get click listeners that receive
 * both this binding and the target activity. Everything is done in the constructor.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

import app.trailer.MultipleBackClickListener;
import app.trailer.MultipleNextClickListener;

/**
 * Sets fields on the target and installs click listeners; it keeps no state of its own.
 */
public class MultipleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Source must hold the whole layout, including BackSeason and NextSeason, or a lookup throws
   * before the listeners are set.
   */
  public MultipleDetailActivity_ViewBinding(MultipleDetailActivity target, View source) {
    target.viewCast = Utils.findRequiredView(source, R.id.viewCast, "field 'viewCast'");
    target.viewSaga = Utils.findRequiredView(source, R.id.viewSaga, "field 'viewSaga'");
    target.viewTrailers = Utils.findRequiredView(source, R.id.viewTrailers, "field 'viewTrailers'");
    target.infoData = Utils.findRequiredView(source, R.id.infoData, "field 'infoData'");
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.reportBtn, "field 'reportBtn'", RelativeLayout.class);
    target.watchLaterBtn = Utils.findRequiredViewAsType(source, R.id.watchLaterBtn, "field 'watchLaterBtn'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.posetr_header = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
    target.poster_iv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.genere = Utils.findRequiredViewAsType(source, R.id.genere, "field 'genere'", TextView.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", TextView.class);
    target.txtFavorite = Utils.findRequiredViewAsType(source, R.id.txtFavorite, "field 'txtFavorite'", TextView.class);
    // The cast, trailer and saga lists are TvRecyclerView, while rcaps below is a plain
    // RecyclerView, so the layout must declare the matching classes.
    target.cast = Utils.findRequiredViewAsType(source, R.id.recycler_cast, "field 'cast'", TvRecyclerView.class);
    target.trailer = Utils.findRequiredViewAsType(source, R.id.recycler_trailers, "field 'trailer'", TvRecyclerView.class);
    target.PersistentCast = Utils.findRequiredViewAsType(source, R.id.PersistentCast, "field 'PersistentCast'", RelativeLayout.class);
    target.PersistentTrailers = Utils.findRequiredViewAsType(source, R.id.PersistentTrailers, "field 'PersistentTrailers'", RelativeLayout.class);
    target.PersistentSaga = Utils.findRequiredViewAsType(source, R.id.PersistentSaga, "field 'PersistentSaga'", RelativeLayout.class);
    target.sagas = Utils.findRequiredViewAsType(source, R.id.recycler_saga, "field 'sagas'", TvRecyclerView.class);
    // The view is only required to exist; it is not stored.
    Utils.findRequiredView(source, R.id.Saga, "field 'view_saga'");
    // Typed as a plain RecyclerView, so the episode list can be any RecyclerView subclass in the
    // layout.
    target.rcaps = Utils.findRequiredViewAsType(source, R.id.recycler_caps, "field 'rcaps'", RecyclerView.class);
    // Field ContentHeader is bound from the ActionHeaders ID and must be a LinearLayout.
    target.ContentHeader = Utils.findRequiredViewAsType(source, R.id.ActionHeaders, "field 'ContentHeader'", LinearLayout.class);
    target.SelectSeason = Utils.findRequiredViewAsType(source, R.id.SelectSeason, "field 'SelectSeason'", TextView.class);
    // Untyped lookup: ChapterInfo can be any View, unlike the chapter text fields after it, which
    // must be TextViews.
    target.ChapterInfo = Utils.findRequiredView(source, R.id.ChapterInfo, "field 'ChapterInfo'");
    target.titleChapter = Utils.findRequiredViewAsType(source, R.id.titleChapter, "field 'titleChapter'", TextView.class);
    target.yearChapter = Utils.findRequiredViewAsType(source, R.id.yearChapter, "field 'yearChapter'", TextView.class);
    target.qualificationChapter = Utils.findRequiredViewAsType(source, R.id.qualificationChapter, "field 'qualificationChapter'", TextView.class);
    target.synopsisChapter = Utils.findRequiredViewAsType(source, R.id.synopsisChapter, "field 'synopsisChapter'", TextView.class);
    target.LayoutReport = Utils.findRequiredView(source, R.id.LayoutReport, "field 'LayoutReport'");
    // One local is reused for both buttons; each listener is attached before the variable is
    // reassigned.
    View view;
    // The "method 'Back'" text only appears in the exception message if BackSeason is missing.
    view = Utils.findRequiredView(source, R.id.BackSeason, "method 'Back'");
    // The listener gets this binding and the target; what a click does is decided inside that
    // listener class.
    view.setOnClickListener(new MultipleBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.NextSeason, "method 'Next'");
    view.setOnClickListener(new MultipleNextClickListener(this, target));
  }

  @Override
  public void unbind() {
  }
}
