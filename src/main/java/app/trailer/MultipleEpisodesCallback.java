package app.trailer;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import e.b.c.a_2;
import e.b.e.b_2;
import e.c.a.e_2;
import e.c.a.i_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a season's JSON and sets up the poster and the episode row.
 */
public class MultipleEpisodesCallback implements b_2 {
    public final MultipleDetailActivity activity;

    public MultipleEpisodesCallback(MultipleDetailActivity contentDetailActivity) {
        activity = contentDetailActivity;
    }


    @SuppressLint("Range")
    @Override
    public void a(JSONObject object) {
        try {
            // If "episodes" is missing, episodesJson keeps its earlier value, and the catch block
            // builds the adapter from that value.
            JSONArray episodes = object.getJSONArray("episodes");

            // This is stored before the poster lookup, so a missing "poster_path" still leaves the
            // new episodes in place.
            activity.episodesJson = episodes;

            e_2 imageLoadRequest = i_2.a(activity).a("https://image.tmdb.org/t/p/w500" + object.getString("poster_path"));
            imageLoadRequest.v = e.c.a.d.b.b_2.NONE;
            imageLoadRequest.o = activity.poster_iv.getDrawable();
            imageLoadRequest.a(500);


            imageLoadRequest.a(activity.poster_iv);
            LinearLayoutManager linearLayoutCap = new LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL, false);

            activity.rcaps.setLayoutManager(linearLayoutCap);
            activity.chapterAdapter = activity.new ChapterAdapter(activity.seasonEpisodes,activity, activity.contentDetail.getBackground(),activity.episodesJson);
            activity.rcaps.setAdapter(activity.chapterAdapter);
            // the saved chapter number is 1-based; 0 means none saved
            int caps = activity.prefs.getInt(activity.contentDetail.getMedia_id()+"C") ;
            // Example: a saved chapter 3 scrolls to position 2. A saved value above the episode
            // count is skipped.
            if (caps<=activity.seasonEpisodes.size()){
                if(caps!=0){
                    activity.rcaps.j(caps-1);
                }
            }


        } catch (JSONException e) {
            // The row is built again here so the episodes still appear after a parse error.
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

                    activity.rcaps.j(caps-1);
                }
            }

        }
    }

    @Override
    public void a(a_2 result) {

        LinearLayoutManager linearLayoutCap = new LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL, false);


        activity.rcaps.setLayoutManager(linearLayoutCap);

        activity.chapterAdapter = activity.new ChapterAdapter(activity.seasonEpisodes, activity, activity.contentDetail.getMedia_id(), activity.episodesJson);

        activity.rcaps.setAdapter(activity.chapterAdapter);

    }
}
