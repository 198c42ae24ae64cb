/*
 * Assigns ContentCategoryCardView's poster, selection view, seen icon, two rating text views and
 * progress bar by id. It throws if a required view is missing or has another type. The progress
 * bar comes from NextCapProgress and mRat from serie_rat.
 */
package com.prinolix.golbaltv.presenter.ContentCategoryPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class ContentCategoryCardView_ViewBinding implements Unbinder {

  public ContentCategoryCardView_ViewBinding(ContentCategoryCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The result is not stored; this call only requires that R.id.view exists.
    Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.viewSelect=Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.seenMovie=Utils.findRequiredViewAsType(source, R.id.SeenMovie, "field 'seenMovie'", ImageView.class);
    target.NextCapSeg = Utils.findRequiredViewAsType(source, R.id.NextCapSeg, "field 'NextCapSeg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.NextCapProgress, "field 'progressBar'", ProgressBar.class);
    target.mRat = Utils.findRequiredViewAsType(source,R.id.serie_rat, "field 'mRat'",TextView.class);
  }

  @Override
  public void unbind() {

  }

  }
