/*
 * Binds trailer entries into cards that show a YouTube thumbnail and the trailer name. Clicks are
 * reported through a TrailerClickListener supplied by the adapter's owner. Each holder keeps the
 * trailer last bound to it, and its onClick passes that trailer's key to the listener, leaving
 * playback to the caller. Focus changes play scale-in and scale-out animations for TV navigation.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.TrailersDto;

import java.util.ArrayList;

public class TrailerAdapter extends RecyclerView.Adapter {

    public ArrayList<TrailersDto> trailers;
    public Context context;
    /**
     * Called on every click with the selected key, so it has to be non-null for clicks to work.
     */
    public TrailerClickListener listener;

    public TrailerAdapter(Context context, ArrayList<TrailersDto> items, TrailerClickListener listener) {
        this.trailers = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return trailers != null ? trailers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrailerViewHolder holderItem = (TrailerViewHolder) holder;
        TrailersDto trailerInfoDto = trailers.get(position);

        // The key is spliced between the fixed vi/ path and the mqdefault.jpg file name, so the
        // thumbnail depends only on the trailer key.
        String thumbnail = "https://img.youtube.com/vi/" + trailerInfoDto.getKey() + "/mqdefault.jpg";
        RequestCreator builder = Picasso.with(context).load(thumbnail);
        builder.placeholder(R.drawable.movie);
        builder.into(holderItem.thumbnail, null);

        holderItem.titleView.setText(trailerInfoDto.getName());

        holderItem.trailer = trailerInfoDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with a null parent, as in the other adapters, so the root layout parameters are
        // not resolved against the list.
        View v = inflater.inflate(R.layout.item_trailer, null);
        return new TrailerViewHolder(v);
    }

    public class TrailerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TrailersDto trailer;
        public ImageView thumbnail;
        public TextView titleView;

        public TrailerViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            // The trailer card uses the profile_image and name view ids for its thumbnail and
            // title.
            thumbnail = (ImageView) itemLayoutView.findViewById(R.id.profile_image);
            titleView = (TextView) itemLayoutView.findViewById(R.id.name);

            itemLayoutView.setOnFocusChangeListener((v, hasFocus) -> {
                Animation an;
                if (hasFocus) {
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_in_tv);

                }else{
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_out_tv);

                }
                v.startAnimation(an);

                // Fill-after leaves the card at its scaled size after the animation finishes.
                an.setFillAfter(true);
            });

            // The holder itself is the click listener, so onClick reads the trailer field set at
            // the latest bind.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the key is passed on; a trailer bound with key abc reports abc.
            listener.onTrailerSelected(trailer.getKey());
        }
    }

    /**
     * Callback the adapter's owner supplies to learn which trailer key was chosen.
     */
    public interface TrailerClickListener {
        void onTrailerSelected(String trailerKey);
    }
}
