/*
 * Fills a menu card from a MenuItem. Every card shows the same categorybackground drawable behind
 * the item's title text. The constructor binds the view fields that bind() then writes to.
 */
package com.prinolix.golbaltv.presenter.MenuItenPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.MenuItem;
import ui.cards.BaseCardView;

public class MenuItenCardView extends BaseCardView<MenuItem> {

    public ImageView mPoster;
    public View viewSelect;
    public TextView Title;

    public MenuItenCardView(Context context) {
        super(context);
        // Must run before bind(), which writes to mPoster and Title.
        ButterKnife.bind(this, this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_menu_item;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }

    public void bind(final MenuItem model) {
        //------- POSTER

        mPoster.setImageDrawable(getResources().getDrawable(R.drawable.categorybackground));
        Title.setText(model.getTitle());

    }
}
