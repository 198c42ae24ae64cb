/*
 * Binds content entries into poster cards whose title and poster language come from two
 * preferences read once at construction. Each bind loads the poster with Glide, sets the title and
 * a four-character year, and picks a language flag. For type 2 the flag is loaded as an image from
 * the language field; other types map a code to a bundled flag. A seen badge appears when
 * ContentDatabase reports a positive seen time, and a click passes the bound entry to
 * BasicDetailActivity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.ContentDatabase;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter {

    public ArrayList<ContentInfoDto> contents;
    public Context context;
    public Activity activity;
    public ContentDatabase store;
    /**
     * Both are read from TinyDB only in the constructor, so a changed preference shows only in a
     * newly built adapter. A value of 0 selects the _en fields and any other value selects the _es
     * fields.
     */
    public int titleMode, posterMode;

    public ContentAdapter(Context context, ArrayList<ContentInfoDto> items, Activity activity, ContentDatabase store, TinyDB pref) {
        this.contents = items;
        this.context = context;
        this.activity = activity;
        this.store = store;
        titleMode = pref.getInt("TitleApp");
        posterMode = pref.getInt("PosterApp");
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return contents != null ? contents.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holderItem = (ContentViewHolder) holder;
        ContentInfoDto contentInfoDto = contents.get(position);

        // posterMode 0 picks the English poster and any other value the Spanish one; Glide shows
        // the movie placeholder until the image arrives.
        String posterPath = (posterMode == 0) ? contentInfoDto.getPoster_en() : contentInfoDto.getPoster_es();
        RequestBuilder<Drawable> builder = Glide.with(context).load(posterPath);
        builder.placeholder(R.drawable.movie);
        builder.into(holderItem.posterView);

        // Same rule as the poster: 0 means the English name, anything else the Spanish name.
        if (titleMode == 0) {
            holderItem.nameView.setText(contentInfoDto.getName_en());
        } else {
            holderItem.nameView.setText(contentInfoDto.getName_es());
        }
        // A value of four characters or more is shown, cut to its first four; for example,
        // ten characters keep characters 0 to 3. A shorter value empties a recycled card's year.
        if (contentInfoDto.getYear().length() >= 4) {
            String year = contentInfoDto.getYear().substring(0, 4);
            holderItem.yearView.setText(year);
        } else {
            holderItem.yearView.setText("");
        }

        // Detect type language
        if (contentInfoDto.type != 2) {
            // Lower-casing makes the match ignore case; for example, "LAT" and "Latino" both reach
            // the Spanish flag.
            String lang = contentInfoDto.getLanguage().toLowerCase();

            if (lang.equals("dual")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_dual));
            } else if (lang.equals("ing") || lang.equals("sub") || lang.equals("eng") ) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.eng_flag));
            } else if (lang.equals("esp") || lang.equals("lat") || lang.equals("latino")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.es_flag));
            } else if (lang.equals("rep_dom")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_rep_dominican));
            } else if (lang.equals("bra")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_bra));
            } else if (lang.equals("china")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_china));
            } else if (lang.equals("france")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_france));
            } else if (lang.equals("germany")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_germany));
            } else if (lang.equals("hindi")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_hindi));
            } else if (lang.equals("italy")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_italy));
            } else if (lang.equals("japon")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_japon));
            } else if (lang.equals("korea")) {
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_korea));
            } else {
                // Any code not listed, including an empty one, falls back to the generic flag, so
                // every branch sets a drawable and a recycled card never keeps a stale flag.
                holderItem.flagView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_other));
            }
        } else {
            RequestBuilder<Drawable> builder2 = Glide.with(context).load(contentInfoDto.getLanguage());
            builder2.placeholder(R.drawable.movie);
            builder2.into(holderItem.flagView);
        }

        // The seen time is looked up by media id and by the type turned into a string, so type 1
        // is queried as "1". Any value above zero marks the item as seen.
        Long seenedTime = Long.valueOf(store.getSeenTime(contentInfoDto.getMedia_id(), String.valueOf(contentInfoDto.getType())));
        if (seenedTime > 0) {
            holderItem.seenBadge.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled holder does not keep the badge of its previous item.
            holderItem.seenBadge.setVisibility(View.GONE);
        }

        // Stored at every bind so the click listener opens the entry the card currently shows.
        holderItem.content = contentInfoDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.cardview_content_detail_sagas, null);
        return new ContentViewHolder(v);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{

        public ImageView posterView;
        public ImageView flagView;
        public TextView nameView;
        public ImageView seenBadge;
        public TextView yearView;
        public TextView ratingView;
        public TextView nextEpisodeView;
        public ProgressBar progressBar;

        public ContentInfoDto content;

        public ContentViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            posterView = (ImageView) itemLayoutView.findViewById(R.id.poster_iv);
            flagView = (ImageView) itemLayoutView.findViewById(R.id.movie_flag);
            nameView = (TextView) itemLayoutView.findViewById(R.id.movie_name);
            yearView = (TextView) itemLayoutView.findViewById(R.id.movie_anio);
            seenBadge = (ImageView) itemLayoutView.findViewById(R.id.SeenMovie);
            ratingView = (TextView) itemLayoutView.findViewById(R.id.serie_rat);
            nextEpisodeView = (TextView) itemLayoutView.findViewById(R.id.NextCapSeg);
            progressBar = (ProgressBar) itemLayoutView.findViewById(R.id.NextCapProgress);
            // Rating, next-episode text and progress bar belong to the shared card layout but are
            // always hidden in this adapter; onBindViewHolder never shows them again.
            ratingView.setVisibility(View.GONE);
            nextEpisodeView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            itemLayoutView.setOnFocusChangeListener((v, hasFocus) -> {
                Animation an;
                if (hasFocus) {
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_in_tv);

                }else{
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_out_tv);

                }
                v.startAnimation(an);

                // Keeps the scaled size after the animation ends, so the focus state stays
                // visible.
                an.setFillAfter(true);
            });

            // Set an click listener
            itemLayoutView.setOnClickListener(v -> {
                ContentInfoDto itemTemp = content;
                Intent intent= new Intent(activity, BasicDetailActivity.class);
                // The entry travels as an extra keyed by the simple class name ContentInfoDto,
                // which is the key the detail screen has to read it back with.
                intent.putExtra(ContentInfoDto.class.getSimpleName(), itemTemp);
                context.startActivity(intent);
            });

        }
    }
}
