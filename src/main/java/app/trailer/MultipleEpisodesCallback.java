/*
 * Handles the JSON reply for a season's episodes on the multi-episode screen. On success it keeps
 * the "episodes" array on the activity, loads the season poster into poster_iv with Glide, then
 * builds a horizontal ChapterAdapter and scrolls to the saved chapter. A JSON parse error still
 * builds the adapter and scrolls, using whatever episodesJson the activity holds at that point. A
 * network error builds the adapter without scrolling.
 */
package app.trailer;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleEpisodesCallback implements JSONObjectRequestListener {
    public final MultipleDetailActivity activity;

    public MultipleEpisodesCallback(MultipleDetailActivity contentDetailActivity) {
        activity = contentDetailActivity;
    }


    @SuppressLint("Range")
    @Override
    public void onResponse(JSONObject object) {
        try {
            JSONArray episodes = object.getJSONArray("episodes");

            // Stored before the poster is read, so a missing "poster_path" still leaves the new
            // episodes on the activity for the adapter built in the catch block.
            activity.episodesJson = episodes;

            // poster_path is appended to a fixed image base URL. Glide loads it with disk caching
            // off, shows the current poster until the new one is ready, and cross-fades over 500
            // ms.
            RequestBuilder<Drawable> imageLoadRequest = Glide.with(activity).load("https://image.tmdb.org/t/p/w500" + object.getString("poster_path"));
            imageLoadRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            imageLoadRequest.placeholder(activity.poster_iv.getDrawable());
            imageLoadRequest.transition(DrawableTransitionOptions.withCrossFade(500));


            imageLoadRequest.into(activity.poster_iv);
            LinearLayoutManager linearLayoutCap = new LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL, false);

            activity.rcaps.setLayoutManager(linearLayoutCap);
            // ChapterAdapter is an inner class of the activity, hence activity.new. It receives
            // the season's episode list, the content background and the JSON array.
            activity.chapterAdapter = activity.new ChapterAdapter(activity.seasonEpisodes,activity, activity.contentDetail.getBackground(),activity.episodesJson);
            activity.rcaps.setAdapter(activity.chapterAdapter);
            // the saved chapter number is 1-based; 0 means none saved
            int caps = activity.prefs.getInt(activity.contentDetail.getMedia_id()+"C") ;
            // Example: with 10 episodes and a saved value of 3, the row scrolls to position 2; a
            // saved 0 or anything above 10 leaves it at the start.
            if (caps<=activity.seasonEpisodes.size()){
                if(caps!=0){
                    activity.rcaps.scrollToPosition(caps-1);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();

            LinearLayoutManager linearLayoutCap = new LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false);


            activity.rcaps.setLayoutManager(linearLayoutCap);
            activity.chapterAdapter = activity.new ChapterAdapter(activity.seasonEpisodes, activity, activity.contentDetail.getBackground(),activity.episodesJson);
            activity.rcaps.setAdapter(activity.chapterAdapter);

            int caps = activity.prefs.getInt(activity.contentDetail.getMedia_id()+"C") ;
            if (caps<=activity.seasonEpisodes.size()){
                if(caps!=0){

                    activity.rcaps.scrollToPosition(caps-1);
                }
            }

        }
    }

    @Override
    public void onError(ANError error) {

        LinearLayoutManager linearLayoutCap = new LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL, false);


        activity.rcaps.setLayoutManager(linearLayoutCap);

        // Here episodesJson is whatever the activity held before, because this path never reads a
        // new array.
        activity.chapterAdapter = activity.new ChapterAdapter(activity.seasonEpisodes, activity, activity.contentDetail.getBackground(), activity.episodesJson);

        activity.rcaps.setAdapter(activity.chapterAdapter);

    }
}
