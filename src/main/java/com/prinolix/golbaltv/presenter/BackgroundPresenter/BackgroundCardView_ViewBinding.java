/*
 * Fills BackgroundCardView's public view fields by id from the inflated card: the poster, the
 * selection view and six text views, with the Flugar view going to Lugar. Each required lookup
 * throws if its id is missing, and each typed lookup also throws if the view has a different
 * class.
 */
package com.prinolix.golbaltv.presenter.BackgroundPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class BackgroundCardView_ViewBinding implements Unbinder {

  public BackgroundCardView_ViewBinding(BackgroundCardView target, View source) {
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    // The result is not stored, so this call only requires that R.id.view exists.
    Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.viewSelect=Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    target.Title = Utils.findRequiredViewAsType(source, R.id.Ftitle, "field 'Title'", TextView.class);
    target.Lugar= Utils.findRequiredViewAsType(source, R.id.Flugar, "field 'Lugar'", TextView.class);
    target.SubtTitle=Utils.findRequiredViewAsType(source, R.id.Fsubtitle, "field 'SubtTitle'", TextView.class);
    target.Categoria = Utils.findRequiredViewAsType(source, R.id.Fcategoria, "field 'Categoria'", TextView.class);
    target.DscUno = Utils.findRequiredViewAsType(source, R.id.Fdescuno, "field 'DscUno'", TextView.class);
    target.DescDos = Utils.findRequiredViewAsType(source, R.id.Fdescdos, "field 'DescDos'", TextView.class);
  }

  @Override
  public void unbind() {
  }
  }
