/*
 * Looks up the card's child views by id and stores them in AdultCardView's public fields. Each
 * required lookup throws if its id is missing.
 */
package com.prinolix.golbaltv.presenter.AdultPresenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class AdultCardView_ViewBinding implements Unbinder {

    public AdultCardView_ViewBinding(AdultCardView target, View source) {
        target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPoster'", ImageView.class);
        // The result is not stored, so this call only requires that R.id.view exists.
        Utils.findRequiredView(source, R.id.view, "field 'v'");
        target.viewSelect=Utils.findRequiredView(source, R.id.viewSelect, "field 'viewSelect'");
    }

    @Override
    public void unbind() {
    }

    }
