package com.prinolix.golbaltv.presenter.CategoryPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * cardview_genere must still contain poster_iv and viewSelect even though only the title is shown.
 */
public class CategoryCardView_ViewBinding implements Unbinder {

  public CategoryCardView_ViewBinding(CategoryCardView target, View source) {
    target.mPoster = c_2.b(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    c_2.a(source, R.id.view, "field 'v'");
    target.viewSelect=c_2.a(source, R.id.viewSelect, "field 'viewSelect'");
    target.Title=c_2.b(source, R.id.Title, "field 'Title'", TextView.class);
  }

  }
