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

import d.a.c_2;

/**
 * Binds each view in the layout to its field on ContentDetailBasic. It runs from ButterKnife.bind,
 * so the fields are set before onCreate reads them.
 */
public class ContentDetailBasic_ViewBinding implements Unbinder {
    public ContentDetailBasic_ViewBinding(ContentDetailBasic basic, View view) {
        // Every id bound here must exist in activity_content_detail_basic. The quoted field name
        // identifies which binding failed.
        basic.LayoutPlay = c_2.b(view, R.id.LayoutPlay, "field 'LayoutPlay'", LinearLayout.class);
        basic.LayoutTrailer = c_2.b(view, R.id.LayoutTrailer, "field 'LayoutTrailer'", LinearLayout.class);
        basic.LayoutFavorite = c_2.b(view, R.id.LayoutFavorite, "field 'LayoutFavorite'", LinearLayout.class);
        basic.LayoutReport = c_2.b(view, R.id.LayoutReport, "field 'LayoutReport'", LinearLayout.class);
        basic.MinPlay = c_2.b(view, R.id.MinPlay, "field 'MinPlay'", FrameLayout.class);
        basic.MaxPlay = c_2.b(view, R.id.MaxPlay, "field 'MaxPlay'", FrameLayout.class);
        basic.MinTrailer = c_2.b(view, R.id.MinTrailer, "field 'MinTrailer'", FrameLayout.class);
        basic.MaxTrailer = c_2.b(view, R.id.MaxTrailer, "field 'MaxTrailer'", FrameLayout.class);
        basic.MinFavorite = c_2.b(view, R.id.MinFavorite, "field 'MinFavorite'", FrameLayout.class);
        basic.MaxFavorite = c_2.b(view, R.id.MaxFavorite, "field 'MaxFavorite'", FrameLayout.class);
        basic.MinReport = c_2.b(view, R.id.MinReport, "field 'MinReport'", FrameLayout.class);
        basic.MaxReport = c_2.b(view, R.id.MaxReport, "field 'MaxReport'", FrameLayout.class);
        basic.title = c_2.b(view, R.id.title, "field 'title'", TextView.class);
        basic.posetr_header = c_2.b(view, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
        basic.poster_iv = c_2.b(view, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
        basic.year = c_2.b(view, R.id.year, "field 'year'", TextView.class);
        basic.duration = c_2.b(view, R.id.duration, "field 'duration'", TextView.class);
        basic.genere = c_2.b(view, R.id.genere, "field 'genere'", TextView.class);
        basic.qualification = c_2.b(view, R.id.qualification, "field 'qualification'", TextView.class);
        basic.synopsis = c_2.b(view, R.id.synopsis, "field 'synopsis'", TextView.class);
        // The layout ids differ from the field names here: recycler_cast, recycler_trailers and
        // recycler_saga fill cast, trailer and sagas.
        basic.cast = c_2.b(view, R.id.recycler_cast, "field 'cast'", TvRecyclerView.class);
        basic.trailer = c_2.b(view, R.id.recycler_trailers, "field 'trailer'", TvRecyclerView.class);
        basic.PersistentCast = c_2.b(view, R.id.PersistentCast, "field 'PersistentCast'", RelativeLayout.class);
        basic.PersistentTrailers = c_2.b(view, R.id.PersistentTrailers, "field 'PersistentTrailers'", RelativeLayout.class);
        basic.txtFavorite = c_2.b(view, R.id.txtFavorite, "field 'txtFavorite'", TextView.class);
        basic.sagas = c_2.b(view, R.id.recycler_saga, "field 'sagas'", TvRecyclerView.class);
        // The Saga id is bound as a plain View, because only its visibility is changed.
        basic.view_saga = c_2.a(view, R.id.Saga, "field 'view_saga'");
    }
}
