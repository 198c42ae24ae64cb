/*
 * Card view for a ContentInfoDto in a category grid. It loads the English poster, shows a seen
 * marker from the ContentDatabase watch record, prints the rating in two text views and fills a
 * progress bar tinted by rating band. The rating string drives both the text and the bar. A value
 * that fails to parse shows the raw string as text and tints the bar red.
 */
package com.prinolix.golbaltv.presenter.ContentCategoryPresenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.database.ContentDatabase;
import ui.cards.BaseCardView;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

public class ContentCategoryCardView extends BaseCardView<ContentInfoDto> {

    public ImageView mPoster;

    public View viewSelect;

    public ImageView seenMovie;

    public ContentDatabase watchedStore;

    public TextView NextCapSeg;

    public ProgressBar progressBar;

    public TextView mRat;


    public ContentCategoryCardView(Context context) {
        super(context);
        ButterKnife.bind(this, this);


        // One ContentDatabase per card, queried on every bind.
        watchedStore = new ContentDatabase(context);

    }

    public void bind(ContentInfoDto ms) {
        // Image
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(ms.getPoster_en());
        request.placeholder(R.drawable.movie);
        request.into(mPoster);

        // Type 2 is looked up under the key "22"; every other type is looked up under its own
        // number as text, e.g. type 1 under "1".
        long seen = watchedStore.getSeenTime(ms.getMedia_id(),ms.getType() == 2 ? "22" : String.valueOf(ms.getType()));

        if (seen > 0) {
            seenMovie.setVisibility(View.VISIBLE);
        }
        else {
            // The marker is set on every bind, so content with no seen time, or a seen time of
            // zero or less, hides it.
            seenMovie.setVisibility(View.GONE);
        }

        try{
            // The "#.00" pattern always prints two decimals and drops a leading zero: "7.456"
            // gives "7.46", "7" gives "7.00" and "0.5" gives ".50". Double.valueOf rejects a comma
            // decimal or null, and the raw rate text is shown instead.
            DecimalFormat df = new DecimalFormat("#.00");
            String dx=df.format(Double.valueOf(ms.getRate()));

            NextCapSeg.setText(dx);
            mRat.setText(dx);
        }
        catch (Exception e){
            NextCapSeg.setText(ms.getRate());
            mRat.setText(ms.getRate());
        }

        try {


            // The value is the rate times ten, truncated, with a comma read as the decimal point:
            // "6,85" gives 68 and "7.5" gives 75.
            progressBar.setProgress((int)(Double.parseDouble(ms.getRate().replace(",",".")) * 10));

            int pa = (int)(Double.parseDouble(ms.getRate().replace(",",".")) * 10);

            // Bands are 70 and up green, 40 to 69 yellow and below 40 red. On API 21 and lower
            // only the progress drawable is tinted, and bind returns before setBackgroundTintList
            // is called.
            if (pa >= 70) {
                if (Build.VERSION.SDK_INT <= 21) {
                    progressBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
                    return;
                }
                progressBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
                viewSelect.setBackgroundTintList(ColorStateList.valueOf(Color.GREEN));
            }

            else {
                if (pa < 70 && pa >= 40) {
                    if (Build.VERSION.SDK_INT <= 21) {
                        progressBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                        return;
                    }
                    progressBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                    viewSelect.setBackgroundTintList(ColorStateList.valueOf(Color.YELLOW));
                }
                else {
                    if (Build.VERSION.SDK_INT <= 21) {
                        progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        return;
                    }
                    progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    viewSelect.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                }

            }
        }
        catch (Exception e){
            // A rate that cannot be parsed leaves the progress value unchanged and tints the bar
            // red. viewSelect is tinted red only above API 21.
            progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            if (Build.VERSION.SDK_INT <= 21) {
                return;
            }
            viewSelect.setBackgroundTintList(ColorStateList.valueOf(Color.RED));

        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.cardview_category_detail;
    }

    public ImageView getPosterIV() {
        return mPoster;
    }


}
