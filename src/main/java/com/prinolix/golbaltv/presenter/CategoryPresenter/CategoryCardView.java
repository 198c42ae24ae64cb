/*
 * Card view for a GeneresDto that shows only its name. It picks the English or Spanish name from a
 * stored language setting read through TinyDB. Views come from CategoryCardView_ViewBinding, and
 * mPoster is bound but nothing is loaded into it here.
 */
package com.prinolix.golbaltv.presenter.CategoryPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.utils.TinyDB;

import ui.cards.BaseCardView;

public class CategoryCardView extends BaseCardView<GeneresDto> {

        public ImageView mPoster;

        public TextView Title;

        public View viewSelect;
        public TinyDB prefs;

        public CategoryCardView(Context context) {
                super(context);
                ButterKnife.bind(this, this);
                // Created once per card and read on every bindCategory call, so a language change
                // shows up as cards are bound again.
                prefs = new TinyDB(context);


        }


        public void bindCategory(GeneresDto mvs) {
            // Title
            if(prefs.getInt("LanguageApp") == 0){
                Title.setText(mvs.name_en);
            }
            else {
                Title.setText(mvs.name_es);
            }

        }

        @Override
        public int getLayoutResource() {
                return R.layout.cardview_genere;
        }

        public ImageView getPosterIV() {
                return mPoster;
        }


}
