package com.prinolix.golbaltv.presenter.MenuItenPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

/**
 * Looks up the menu card's views by id and stores them in MenuItenCardView's public fields. Each
 * lookup fails when its id is missing from the layout; unbind() does nothing.
 */
public class MenuItenCardView_ViewBinding implements Unbinder {
  public MenuItenCardView_ViewBinding(MenuItenCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The result is discarded, but the layout must still contain R.id.view or this lookup fails.
    Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.viewSelect = Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
  }

  @Override
  public void unbind() {}
}
