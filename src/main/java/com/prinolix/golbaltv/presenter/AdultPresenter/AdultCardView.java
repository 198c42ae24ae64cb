/*
 * Card view that shows a poster image for an Adult item, using the cardview_category_detail layout
 * and views filled by AdultCardView_ViewBinding.
 */
package com.prinolix.golbaltv.presenter.AdultPresenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.Adult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ui.cards.BaseCardView;

public class AdultCardView extends BaseCardView<Adult> {
    public ImageView mPoster;
    public View viewSelect;

    public AdultCardView(Context context) {
        super(context);
        // ButterKnife runs the generated binding against this card, so views with the ids
        // poster_iv, view and viewSelect must exist in it.
        ButterKnife.bind(this, this);

    }


    public void bindAdult(Adult ad) {
        // Image
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(ad.getPoster());
        request.placeholder(R.drawable.movie);
        request.into(mPoster);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_category_detail;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }


}
