package com.prinolix.golbaltv.presenter.ContentCategoryPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * Shares cardview_category_detail with AdultCardView, so that layout must also hold SeenMovie,
 * NextCapSeg, NextCapProgress and serie_rat.
 */
public class ContentCategoryCardView_ViewBinding implements Unbinder {

  public ContentCategoryCardView_ViewBinding(ContentCategoryCardView target, View source) {
    target.mPoster = c_2.b(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    c_2.a(source, R.id.view, "field 'v'");
    target.viewSelect=c_2.a(source, R.id.viewSelect, "field 'viewSelect'");
    target.seenMovie=c_2.b(source, R.id.SeenMovie, "field 'seenMovie'", ImageView.class);
    target.NextCapSeg = c_2.b(source, R.id.NextCapSeg, "field 'NextCapSeg'", TextView.class);
    target.progressBar = c_2.b(source, R.id.NextCapProgress, "field 'progressBar'", ProgressBar.class);
    target.mRat = c_2.b(source,R.id.serie_rat, "field 'mRat'",TextView.class);

  }

  }
