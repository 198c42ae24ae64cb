/*
 * Finds each view of the content card layout by id and stores it in the matching public field of
 * ContentCardView. findRequiredViewAsType fails if an id is absent or the view has another type,
 * and names the field in its message. unbind() does nothing, so the fields keep their views.
 */
package com.prinolix.golbaltv.presenter.ContentPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class ContentCardView_ViewBinding implements Unbinder {
  /**
   * Ten lookups fill the ten view fields that ContentCardView.bind() later reads.
   */
  public ContentCardView_ViewBinding(ContentCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.movie_flag, "field 'mFlag'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'mName'", TextView.class);
    target.mAnio = Utils.findRequiredViewAsType(source, R.id.movie_anio, "field 'mAnio'", TextView.class);
    target.seenMovie = Utils.findRequiredViewAsType(source, R.id.SeenMovie, "field 'seenMovie'", ImageView.class);
    target.mRat = Utils.findRequiredViewAsType(source, R.id.serie_rat, "field 'mRat'", TextView.class);
    target.NextCapSeg = Utils.findRequiredViewAsType(source, R.id.NextCapSeg, "field 'NextCapSeg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.NextCapProgress, "field 'progressBar'", ProgressBar.class);
    target.textLanguaje = Utils.findRequiredViewAsType(source, R.id.textLanguaje, "field 'textLanguaje'", TextView.class);
    // This view is the backing drawn behind the text label that bind() turns on for unknown
    // language codes.
    target.movie_flag_back = Utils.findRequiredViewAsType(source, R.id.movie_flag_back, "field 'movie_flag_back'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
