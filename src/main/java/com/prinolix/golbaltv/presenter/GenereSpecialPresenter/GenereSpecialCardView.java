package com.prinolix.golbaltv.presenter.GenereSpecialPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.GenereSpecialDto;

import ui.cards.BaseCardView;
import e.c.a.e_2;
import e.c.a.i_2;

/**
 * Card that shows a still image and a separate animated media file for a GenereSpecialDto.
 */
public class GenereSpecialCardView extends BaseCardView<GenereSpecialDto> {

    public ImageView mPoster;
    public View viewSelect;
    public ImageView GifImage;

    public GenereSpecialCardView(Context context) {
        super(context);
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
        e_2 posterRequest = i_2.b(getContext()).a(model.getImage());
        posterRequest.k_3 = R.drawable.movie;
        posterRequest.a(mPoster);
        e_2 gifRequest = i_2.b(getContext()).a(model.getMedia());
        gifRequest.p = null;
        gifRequest.e();
        gifRequest.a(GifImage);

    }
}
