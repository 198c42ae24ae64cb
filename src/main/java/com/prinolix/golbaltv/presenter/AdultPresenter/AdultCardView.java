package com.prinolix.golbaltv.presenter.AdultPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.Adult;

import e.c.a.e_2;
import e.c.a.i_2;
import ui.cards.a_2;

public class AdultCardView extends a_2<Adult> {
    public ImageView mPoster;
    public View viewSelect;

    /**
     * bind must run after super(context); until then mPoster and viewSelect are null.
     */
    public AdultCardView(Context context) {
        super(context);
        ButterKnife.bind(this, this);

    }


    /**
     * The poster URL is loaded into mPoster, with the movie drawable set on the request first.
     */
    public void a(Adult ad) {
        // Image
        e_2 request = i_2.b(getContext()).a(ad.getPoster());
        request.k_3 = R.drawable.movie;
        request.a(mPoster);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_category_detail;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }


}
