package com.prinolix.golbaltv.presenter.GenereSpecialPresenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * Sets the fields that GenereSpecialCardView reads. The ids must exist in cardview_genere_special.
 */
public class GenereSpecialCardView_ViewBinding implements Unbinder {
  public GenereSpecialCardView_ViewBinding(GenereSpecialCardView target, View source) {
    target.mPoster = c_2.b(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The looked-up view is not kept in any field.
    c_2.a(source, R.id.view, "field 'v'");
    target.viewSelect = c_2.a(source, R.id.viewSelect, "field 'viewSelect'");
    target.GifImage = c_2.b(source, R.id.gifImage, "field 'GifImage'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
