package com.prinolix.golbaltv.presenter.AdultPresenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

/**
 * Both ids must exist in cardview_category_detail, the layout AdultCardView inflates.
 */
public class AdultCardView_ViewBinding implements Unbinder {

    public AdultCardView_ViewBinding(AdultCardView target, View source) {
        target.mPoster = c_2.b(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
        c_2.a(source, R.id.view, "field 'v'");
        target.viewSelect=c_2.a(source, R.id.viewSelect, "field 'viewSelect'");
    }

    }
