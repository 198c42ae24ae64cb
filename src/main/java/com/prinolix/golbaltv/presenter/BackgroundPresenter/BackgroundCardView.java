/*
 * Card view for a BackgroundDto: a poster loaded with Glide plus six text fields. bindBackground
 * copies the subtitle, the category and both descriptions as given. It parses the title and place
 * values as integer codes and turns them into localized labels through getScheduleLabel and
 * getCategoryLabel. BackgroundCardView_ViewBinding assigns the views when the constructor calls
 * ButterKnife.
 */
package com.prinolix.golbaltv.presenter.BackgroundPresenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.BackgroundDto;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ui.cards.BaseCardView;

public class BackgroundCardView extends BaseCardView<BackgroundDto> {

    public ImageView mPoster;

    public TextView Title;

    public TextView SubtTitle;

    public TextView Categoria;

    public TextView DscUno;

    public TextView DescDos;

    public View viewSelect;

    public TextView Lugar;


    public BackgroundCardView(Context context) {
        super(context);
        // Fills every public view field from the inflated card. A missing id throws here, not
        // later in bindBackground.
        ButterKnife.bind(this, this);




    }

    public void bindBackground(BackgroundDto ms) {
        // Image
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(ms.getUrl());
        request = request.placeholder(R.drawable.movie);
        request.into(mPoster);
        // getTitulo and getLugar must hold integers. Integer.parseInt throws NumberFormatException
        // for null or for text such as "abc", and bind then ends before the remaining texts are
        // set. Example: titulo "2" shows the dashTomorrow string and lugar "3" shows the
        // dashdocumental string.
        Title.setText(getScheduleLabel(Integer.parseInt(ms.getTitulo())));
        Lugar.setText(getCategoryLabel(Integer.parseInt(ms.getLugar())));
        SubtTitle.setText(ms.getSubtitulo());
        Categoria.setText(ms.getCategoria());
        DscUno.setText(ms.getDescripcion_uno());
        DescDos.setText(ms.getDescripcion_dos());

    }

    /**
     * Codes 1 to 4 map to the today, tomorrow, premiere and coming-soon strings, and 5 to 11 map
     * to Monday through Sunday. Any other code, including 0 or a negative number, gives an empty
     * string.
     */
    public String getScheduleLabel(int category){
        String res = "";
        if (category == 1){
            res = getResources().getString(R.string.dashToday);
        }
        else if(category == 2){
            res = getResources().getString(R.string.dashTomorrow);
        }
        else if (category == 3) {
            res = getResources().getString(R.string.dashPremiere);
        }
        else if (category == 4) {
            res = getResources().getString(R.string.dashComingSon);
        }
        else if (category == 5) {
            res = getResources().getString(R.string.Monday);
        }
        else if (category == 6) {
            res = getResources().getString(R.string.Tuesday);
        }
        else if (category == 7) {
            res = getResources().getString(R.string.Wednesday);
        }
        else if (category == 8) {
            res = getResources().getString(R.string.Thursday);
        }
        else if (category == 9) {
            res = getResources().getString(R.string.Friday);
        }
        else if (category == 10) {
            res = getResources().getString(R.string.Saturday);
        }
        else if (category == 11) {
            res = getResources().getString(R.string.Sunday);
        }
        return res;
    }

    /**
     * Codes 1 to 6 map to the movie, series, documentary, channels, musical and dashondeman
     * strings; other codes give an empty string. Code 1 is set by the first if and passes through
     * the else-if chain unchanged.
     */
    public  String getCategoryLabel(int category){
        String res = "";
        if (category == 1){
            res = getResources().getString(R.string.dashmovie);
        }
        if(category == 2){
            res = getResources().getString(R.string.dashserie);
        }
        else if (category == 3) {
            res = getResources().getString(R.string.dashdocumental);
        }
        else if (category == 4) {
            res = getResources().getString(R.string.dashcanales);
        }
        else if (category == 5) {
            res = getResources().getString(R.string.dashmusical);
        }
        else if (category == 6) {
            res = getResources().getString(R.string.dashondeman);
        }

        return res;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_background;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }
}
