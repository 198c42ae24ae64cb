/*
 * Looks up the genre card's views by id and stores them in GenereSpecialCardView's public fields.
 * Each lookup fails when its id is missing from the layout; unbind() does nothing.
 */
package com.prinolix.golbaltv.presenter.GenereSpecialPresenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class GenereSpecialCardView_ViewBinding implements Unbinder {
  public GenereSpecialCardView_ViewBinding(GenereSpecialCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The found view is not stored, yet the call still requires an R.id.view to exist in the
    // layout.
    Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.viewSelect = Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.GifImage = Utils.findRequiredViewAsType(source, R.id.gifImage, "field 'GifImage'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
