/*
 * Copies each view from the inflated layout into ContentDetailBasic's public fields. It runs when
 * ContentDetailBasic calls ButterKnife.bind in onCreate, which must come before any code reads
 * those fields. A missing id or a view of the wrong class makes this constructor throw, so the
 * mismatch shows up at bind time rather than as a null later.
 */
package com.prinolix.golbaltv.ui.contentdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

/**
 * Implements Unbinder, but its unbind does nothing, so the activity keeps its view references
 * after unbinding.
 */
public class ContentDetailBasic_ViewBinding implements Unbinder {
    public ContentDetailBasic_ViewBinding(ContentDetailBasic basic, View view) {
        // findRequiredViewAsType throws IllegalStateException, naming the field in its message,
        // when the id is missing or the view cannot be cast to the class given.
        basic.LayoutPlay = Utils.findRequiredViewAsType(view, R.id.LayoutPlay, "field 'LayoutPlay'", LinearLayout.class);
        basic.LayoutTrailer = Utils.findRequiredViewAsType(view, R.id.LayoutTrailer, "field 'LayoutTrailer'", LinearLayout.class);
        basic.LayoutFavorite = Utils.findRequiredViewAsType(view, R.id.LayoutFavorite, "field 'LayoutFavorite'", LinearLayout.class);
        basic.LayoutReport = Utils.findRequiredViewAsType(view, R.id.LayoutReport, "field 'LayoutReport'", LinearLayout.class);
        basic.MinPlay = Utils.findRequiredViewAsType(view, R.id.MinPlay, "field 'MinPlay'", FrameLayout.class);
        basic.MaxPlay = Utils.findRequiredViewAsType(view, R.id.MaxPlay, "field 'MaxPlay'", FrameLayout.class);
        basic.MinTrailer = Utils.findRequiredViewAsType(view, R.id.MinTrailer, "field 'MinTrailer'", FrameLayout.class);
        basic.MaxTrailer = Utils.findRequiredViewAsType(view, R.id.MaxTrailer, "field 'MaxTrailer'", FrameLayout.class);
        basic.MinFavorite = Utils.findRequiredViewAsType(view, R.id.MinFavorite, "field 'MinFavorite'", FrameLayout.class);
        basic.MaxFavorite = Utils.findRequiredViewAsType(view, R.id.MaxFavorite, "field 'MaxFavorite'", FrameLayout.class);
        basic.MinReport = Utils.findRequiredViewAsType(view, R.id.MinReport, "field 'MinReport'", FrameLayout.class);
        basic.MaxReport = Utils.findRequiredViewAsType(view, R.id.MaxReport, "field 'MaxReport'", FrameLayout.class);
        basic.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        basic.posetr_header = Utils.findRequiredViewAsType(view, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
        basic.poster_iv = Utils.findRequiredViewAsType(view, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
        basic.year = Utils.findRequiredViewAsType(view, R.id.year, "field 'year'", TextView.class);
        basic.duration = Utils.findRequiredViewAsType(view, R.id.duration, "field 'duration'", TextView.class);
        basic.genere = Utils.findRequiredViewAsType(view, R.id.genere, "field 'genere'", TextView.class);
        basic.qualification = Utils.findRequiredViewAsType(view, R.id.qualification, "field 'qualification'", TextView.class);
        basic.synopsis = Utils.findRequiredViewAsType(view, R.id.synopsis, "field 'synopsis'", TextView.class);
        // Some field names differ from their ids: cast, trailer and sagas bind recycler_cast,
        // recycler_trailers and recycler_saga.
        basic.cast = Utils.findRequiredViewAsType(view, R.id.recycler_cast, "field 'cast'", TvRecyclerView.class);
        basic.trailer = Utils.findRequiredViewAsType(view, R.id.recycler_trailers, "field 'trailer'", TvRecyclerView.class);
        basic.PersistentCast = Utils.findRequiredViewAsType(view, R.id.PersistentCast, "field 'PersistentCast'", RelativeLayout.class);
        basic.PersistentTrailers = Utils.findRequiredViewAsType(view, R.id.PersistentTrailers, "field 'PersistentTrailers'", RelativeLayout.class);
        basic.txtFavorite = Utils.findRequiredViewAsType(view, R.id.txtFavorite, "field 'txtFavorite'", TextView.class);
        basic.sagas = Utils.findRequiredViewAsType(view, R.id.recycler_saga, "field 'sagas'", TvRecyclerView.class);
        // view_saga is bound from the Saga id as a plain View with no type check, because
        // showContent only changes its visibility.
        basic.view_saga = Utils.findRequiredView(view, R.id.Saga, "field 'view_saga'");
    }

    /**
     * Nothing is cleared, so every field set above stays assigned.
     */
    @Override
    public void unbind() {
    }
}
