package com.prinolix.golbaltv.presenter.BackgroundPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * Every id here must exist in cardview_background. Ftitle receives the schedule label and Flugar
 * the category label, both derived from codes.
 */
public class BackgroundCardView_ViewBinding implements Unbinder {

  public BackgroundCardView_ViewBinding(BackgroundCardView target, View source) {
    target.mPoster = c_2.b(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
    c_2.a(source, R.id.view, "field 'v'");
    target.viewSelect=c_2.a(source, R.id.viewSelect, "field 'viewSelect'");
    target.Title = c_2.b(source, R.id.Ftitle, "field 'Title'", TextView.class);
    target.Lugar= c_2.b(source, R.id.Flugar, "field 'Lugar'", TextView.class);
    target.SubtTitle=c_2.b(source, R.id.Fsubtitle, "field 'SubtTitle'", TextView.class);
    target.Categoria = c_2.b(source, R.id.Fcategoria, "field 'Categoria'", TextView.class);
    target.DscUno = c_2.b(source, R.id.Fdescuno, "field 'DscUno'", TextView.class);
    target.DescDos = c_2.b(source, R.id.Fdescdos, "field 'DescDos'", TextView.class);
  }

  }
