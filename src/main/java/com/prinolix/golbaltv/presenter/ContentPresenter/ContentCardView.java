/*
 * Fills a content card from a ContentInfoDto: poster, title, year, a language flag or text label,
 * a formatted rating with a coloured bar, and a seen marker. The constructor binds the view fields
 * and reads the two language preferences once. bind() then uses those settings and fields each
 * time it runs. The seen marker comes from a lookup in ContentDatabase keyed by media id and a
 * type string. Preference changes made after a card is built do not reach that card.
 */
package com.prinolix.golbaltv.presenter.ContentPresenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.utils.TinyDB;

import ui.cards.BaseCardView;
import app.database.ContentDatabase;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DecimalFormat;

public class ContentCardView extends BaseCardView<ContentInfoDto> {
    public ImageView mPoster;
    public ImageView mFlag;
    public TextView mName;
    public TextView mAnio;
    public ImageView seenMovie;


    public TextView mRat;
    public TextView NextCapSeg;
    public ProgressBar progressBar;
    public TextView textLanguaje;
    public ImageView movie_flag_back;

    public ContentDatabase seenDatabase;
    /**
     * Set once in the constructor from TinyDB keys "TitleApp" and "PosterApp". In bind, 0 selects
     * the _en title or poster and any other value selects the _es one.
     */
    public int titleAppSetting;
    public int posterAppSetting;
    public TinyDB prefs;

    public ContentCardView(Context context) {
        super(context);
        // Assigns the public view fields from this card's own view tree. bind() dereferences those
        // fields, so it works only after this has run.
        ButterKnife.bind(this, this);
        seenDatabase = new ContentDatabase(context);
        prefs = new TinyDB(context);
        titleAppSetting = prefs.getInt("TitleApp");
        posterAppSetting = prefs.getInt("PosterApp");

    }

    public ImageView getPosterIV() {
        return mPoster;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_content_detail;
    }

    public void bind(final ContentInfoDto model) {

        String posterLink;
        // A posterAppSetting of 0 picks getPoster_en(); for example, 1 picks getPoster_es().
        if(posterAppSetting == 0){
            posterLink = model.getPoster_en();
        }else posterLink = model.getPoster_es();

        // Glide shows the movie placeholder until the image loads.
        RequestBuilder<Drawable> posterRequest = Glide.with(getContext()).load(posterLink);
        posterRequest = posterRequest.placeholder(R.drawable.movie);
        posterRequest.into(mPoster);


        if(titleAppSetting == 0){
            mName.setText(model.getName_en());
        }else mName.setText(model.getName_es());


        // Keeps only the first four characters, so "2019-05-01" shows as "2019". A year shorter
        // than four characters leaves mAnio with whatever text it already held.
        if(model.getYear().length() >= 4){
            String year = model.getYear().substring(0,4);
            mAnio.setText(year);
        }

        // Clears the text label and black backgrounds first, so a card bound again does not keep
        // the previous item's look.
        textLanguaje.setText("");
        mFlag.setBackgroundColor(getResources().getColor(R.color.transparent));
        movie_flag_back.setBackgroundColor(getResources().getColor(R.color.transparent));
        movie_flag_back.setVisibility(GONE);

        // For type 2, the language value is loaded as an image address, not matched as a code.
        if (model.type == 2){
            RequestBuilder<Drawable> flagRequest = Glide.with(getContext()).load(model.getLanguage());
            flagRequest = flagRequest.placeholder(R.drawable.movie);
            flagRequest.into(mFlag);
        }else{


            // Lowercasing lets "ENG" and "eng" reach the same case. Several codes share one
            // drawable, such as "lat", "latino" and "esp".
            String temp = model.getLanguage().toLowerCase();

            switch (temp){

                case "dual":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_dual));
                    break;
                case "latino":
                case"lat":
                case"esp":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.es_flag));
                    break;
                case"rep_dom":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_rep_dominican));
                    break;
                case "ing":
                case "eng":
                case "sub":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.eng_flag));
                    break;
                case"china":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_china));
                    break;
                case"france":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_france));
                    break;
                case "italy":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_italy));
                    break;
                case "germany":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_germany));
                    break;
                case"bra":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_bra));
                    break;
                case"korea":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_korea));
                    break;
                case"hindi":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_hindi));
                    break;
                case"japon":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_japon));
                    break;
                case"other":
                    mFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_other));
                    break;
                default:
                    // A language value containing "http" is loaded as an image, with flag_other as
                    // the placeholder.
                    if(temp.contains("http")){
                        RequestBuilder<Drawable> flagRequest = Glide.with(getContext()).load(model.getLanguage());
                        flagRequest = flagRequest.placeholder(R.drawable.flag_other);
                        flagRequest.into(mFlag);
                    }else{
                        // Unknown language code: show it as text on a black label
                        mFlag.setImageDrawable(null);
                        movie_flag_back.setVisibility(VISIBLE);
                        movie_flag_back.setBackgroundColor(getResources().getColor(R.color.Black));
                        mFlag.setBackgroundColor(getResources().getColor(R.color.Black));
                        textLanguaje.setText(model.getLanguage());
                    }

                    break;
            }
        }

        // "#.00" always prints two decimals, so 7.5 becomes "7.50" and 0.5 becomes ".50". The
        // separator follows the device locale.
        DecimalFormat precision = new DecimalFormat("#.00");

        try {
            // Double.valueOf rejects a comma such as "7,5". The catch then shows the raw rate text
            // unchanged.
            String formatValue =  precision.format(Double.valueOf(model.getRate()));
            NextCapSeg.setText(formatValue);
            mRat.setText(formatValue);
        }catch (Exception e) {
            NextCapSeg.setText(model.getRate());
            mRat.setText(model.getRate());
        }

        try {
            // Commas become dots here, and the rate is scaled by 10 and truncated: "7,5" gives 75
            // and "3.99" gives 39.
            progressBar.setProgress((int) (Double.parseDouble(model.getRate().replace(",", ".")) * 10));

            // A scaled value of 70 or more is green, 40 to 69 is yellow, and anything below 40 is
            // red. For example, 5.2 gives 52, which is yellow.
            if((int) (Double.parseDouble(model.getRate().replace(",", ".")) * 10) >= 70){
                progressBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
            }else if((int) (Double.parseDouble(model.getRate().replace(",", ".")) * 10) < 70 && (int) (Double.parseDouble(model.getRate().replace(",", ".")) * 10) >= 40){
                progressBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
            }else{
                progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }

        }catch (Exception e){
            // A rating that cannot be parsed turns red, with an empty bar.
            progressBar.setProgress(0);
            progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }


        Long time = 0L;

         // Type 2 items are looked up under the type key "22"; every other type uses its own
         // number as a string.
         if(model.getType() == 2){
             time = seenDatabase.getSeenTime(model.getMedia_id(), String.valueOf(22));
         }else{
             time = seenDatabase.getSeenTime(model.getMedia_id(), String.valueOf(model.getType()));
         }

         // Any stored seen time above zero shows the marker; zero hides it.
         if(time > 0){
             seenMovie.setVisibility(VISIBLE);
         }else{
             seenMovie.setVisibility(GONE);
         }

    }
}
