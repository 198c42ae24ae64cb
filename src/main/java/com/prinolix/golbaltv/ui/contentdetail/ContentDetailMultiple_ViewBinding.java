/*
 * Looks up the views of a content-detail screen under a given root view and stores them in the
 * fields of a ContentDetailMultiple instance, then attaches click listeners to the two season
 * buttons. All lookups happen once, in the constructor, so the layout must already be inflated
 * under source before it runs. Each lookup is required and fails at once if the id is absent or
 * the view is of another class.
 */
package com.prinolix.golbaltv.ui.contentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

import app.contentdetail.callbacks.BackClickListener;
import app.contentdetail.callbacks.NextClickListener;

/**
 * Binder for one ContentDetailMultiple target. It keeps no fields of its own, so it holds nothing
 * after the constructor returns.
 */
public class ContentDetailMultiple_ViewBinding implements Unbinder {
	public ContentDetailMultiple_ViewBinding(ContentDetailMultiple t, View source) {
		// Each required lookup searches source by id and casts the view to the given class. The
		// quoted text only appears in the error raised when the id is missing or the type differs.
		t.LayoutPlay = Utils.findRequiredViewAsType(source, R.id.LayoutPlay, "field 'LayoutPlay'", LinearLayout.class);
		t.LayoutTrailer = Utils.findRequiredViewAsType(source, R.id.LayoutTrailer, "field 'LayoutTrailer'", LinearLayout.class);
		t.LayoutFavorite = Utils.findRequiredViewAsType(source, R.id.LayoutFavorite, "field 'LayoutFavorite'", LinearLayout.class);
		t.LayoutReport = Utils.findRequiredViewAsType(source, R.id.LayoutReport, "field 'LayoutReport'", LinearLayout.class);
		// These four frames are looked up and type-checked but kept only in locals. The layout
		// must still contain them, even though the target gets no reference to them.
		FrameLayout minPlay = Utils.findRequiredViewAsType(source, R.id.MinPlay, "field 'MinPlay'", FrameLayout.class);
		FrameLayout maxPlay = Utils.findRequiredViewAsType(source, R.id.MaxPlay, "field 'MaxPlay'", FrameLayout.class);
		FrameLayout minTrailer = Utils.findRequiredViewAsType(source, R.id.MinTrailer, "field 'MinTrailer'", FrameLayout.class);
		FrameLayout maxTrailer = Utils.findRequiredViewAsType(source, R.id.MaxTrailer, "field 'MaxTrailer'", FrameLayout.class);
		t.MinFavorite = Utils.findRequiredViewAsType(source, R.id.MinFavorite, "field 'MinFavorite'", FrameLayout.class);
		t.MaxFavorite = Utils.findRequiredViewAsType(source, R.id.MaxFavorite, "field 'MaxFavorite'", FrameLayout.class);
		t.MinReport = Utils.findRequiredViewAsType(source, R.id.MinReport, "field 'MinReport'", FrameLayout.class);
		t.MaxReport = Utils.findRequiredViewAsType(source, R.id.MaxReport, "field 'MaxReport'", FrameLayout.class);
		t.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		t.posetr_header = Utils.findRequiredViewAsType(source, R.id.posetr_header, "field 'posetr_header'", ImageView.class);
		t.poster_iv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
		t.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
		t.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
		t.genere = Utils.findRequiredViewAsType(source, R.id.genere, "field 'genere'", TextView.class);
		t.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", TextView.class);
		View view;
		// The view is found first as a plain View so that the same instance can be cast for the
		// type check and also given the click listener. The description names both the field and
		// the handler, for use in any error.
		view = Utils.findRequiredView(source, R.id.BackSeason, "field 'BaskSeason' and method 'Back'");
		Button baskSeason = Utils.castView(view, R.id.BackSeason, "field 'BaskSeason'", Button.class);
		// The listener gets both this binder and the target. What a click does is decided inside
		// that listener class.
		view.setOnClickListener(new BackClickListener(this, t));
		View view1;
		view1 = Utils.findRequiredView(source, R.id.NextSeason, "field 'NextSeason' and method 'Next'");
		Button nextSeason = Utils.castView(view1, R.id.NextSeason, "field 'NextSeason'", Button.class);
		view1.setOnClickListener(new NextClickListener(this, t));
		// Here the field name and the layout id differ: ContentHeader is bound to ActionHeaders,
		// and rcaps below is bound to recycler_caps.
		t.ContentHeader = Utils.findRequiredViewAsType(source, R.id.ActionHeaders, "field 'ContentHeader'", LinearLayout.class);
		t.SelectSeason = Utils.findRequiredViewAsType(source, R.id.SelectSeason, "field 'SelectSeason'", TextView.class);
		t.rcaps = Utils.findRequiredViewAsType(source, R.id.recycler_caps, "field 'rcaps'", RecyclerView.class);
		t.txtFavorite = Utils.findRequiredViewAsType(source, R.id.txtFavorite, "field 'txtFavorite'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
