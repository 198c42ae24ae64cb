/*
 * Binds a list of cast members into RecyclerView cards that show a profile photo, a name and a
 * character. Each holder keeps the image URL and the CastDto set at bind time. Its click listener
 * uses them to open CastDetailActivity with the cast id, that URL and the actor name, running a
 * shared-element transition on the photo. Focus changes scale the card in or out for TV-style
 * navigation.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.app.ActivityOptionsCompat;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.CastDto;
import com.prinolix.golbaltv.ui.castdetail.CastDetailActivity;

import java.util.ArrayList;

public class CastAdapter extends RecyclerView.Adapter {

    public ArrayList<CastDto> casts;
    public Context context;
    public Activity activity;

    public CastAdapter(Context context, ArrayList<CastDto> items, Activity activity) {
        this.casts = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return casts != null ? casts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder holderItem = (CastViewHolder) holder;
        CastDto castDto = casts.get(position);

        // The photo URL is the fixed w185 image base followed by the profile path. The click
        // listener reuses this same string, so the detail screen receives the URL that was loaded
        // here.
        holderItem.imagePath = "https://image.tmdb.org/t/p/w185" + castDto.getProfile_path();
        RequestCreator builder = Picasso.with(context).load(holderItem.imagePath);
        builder.placeholder(R.drawable.userdefault);
        // The userdefault placeholder stays until Picasso finishes loading; no completion callback
        // is attached.
        builder.into(holderItem.profileImage, null);

        holderItem.nameView.setText(casts.get(position).getName());
        holderItem.characterView.setText(casts.get(position).getCharacter());

        // Stored at every bind, so the click handler reads the item this recycled holder currently
        // shows.
        holderItem.castDto = castDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with a null parent, so the layout's root parameters are not resolved against
        // the RecyclerView.
        View v = inflater.inflate(R.layout.item_cast, null);
        return new CastViewHolder(v);
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public TextView nameView;
        public TextView characterView;

        public String imagePath;

        public CastDto castDto;

        public CastViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            profileImage = (ImageView) itemLayoutView.findViewById(R.id.profile_image);
            nameView = (TextView) itemLayoutView.findViewById(R.id.name);
            characterView = (TextView) itemLayoutView.findViewById(R.id.name2);

            itemLayoutView.setOnFocusChangeListener((v, hasFocus) -> {
                Animation an;
                if (hasFocus) {
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_in_tv);

                }else{
                    an = AnimationUtils.loadAnimation(context , R.anim.scale_out_tv);

                }
                v.startAnimation(an);

                // Fill-after keeps the card at its final scale once the animation ends, so a
                // focused card stays enlarged until focus leaves.
                an.setFillAfter(true);
            });

            itemLayoutView.setOnClickListener(v -> {
                Intent intent = new Intent(context, CastDetailActivity.class);
                intent.putExtra("castId", castDto.Id);
                intent.putExtra("imgPath", imagePath);
                intent.putExtra("nameActor", castDto.Name);

                // The photo becomes the shared element under the name profileCast; the detail
                // screen needs a view with that transition name for the photo to animate across.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, profileImage, "profileCast");
                context.startActivity(intent, options.toBundle());
            });

        }
    }
}
