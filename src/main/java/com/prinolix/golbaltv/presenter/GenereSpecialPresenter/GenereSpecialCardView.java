/*
 * Fills a genre card with two images from a GenereSpecialDto. The constructor binds the view
 * fields, and bind() starts two Glide loads. The first puts the image link into the poster view,
 * and the second puts the media link into GifImage.
 */
package com.prinolix.golbaltv.presenter.GenereSpecialPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.GenereSpecialDto;

import ui.cards.BaseCardView;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GenereSpecialCardView extends BaseCardView<GenereSpecialDto> {

    public ImageView mPoster;
    public View viewSelect;
    public ImageView GifImage;

    public GenereSpecialCardView(Context context) {
        super(context);
        // Must run before bind(), which reads mPoster and GifImage.
        ButterKnife.bind(this, this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_genere_special;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }

    public void bind(final GenereSpecialDto model) {
        //------- POSTER
        RequestBuilder<Drawable> posterRequest = Glide.with(getContext()).load(model.getImage());
        posterRequest = posterRequest.placeholder(R.drawable.movie);
        posterRequest.into(mPoster);
        RequestBuilder<Drawable> gifRequest = Glide.with(getContext()).load(model.getMedia());
        gifRequest = gifRequest.error((Drawable) null);
        gifRequest.into(GifImage);

    }
}
