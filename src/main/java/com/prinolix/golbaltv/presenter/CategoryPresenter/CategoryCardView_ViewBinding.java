/*
 * Assigns CategoryCardView's poster, selection view and Title by id from the card. It throws if a
 * required id is missing or has the wrong view type.
 */
package com.prinolix.golbaltv.presenter.CategoryPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class CategoryCardView_ViewBinding implements Unbinder {

  public CategoryCardView_ViewBinding(CategoryCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The result is not stored; this call only requires that R.id.view exists.
    Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.viewSelect=Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.Title=Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
  }
