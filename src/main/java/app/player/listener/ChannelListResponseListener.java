package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import e.b.c.a_2;
import e.b.e.b_2;

import org.json.JSONObject;

/**
 * Stores the guide JSON and parses it in a background task.
 */
public class ChannelListResponseListener implements b_2 {
    public final NewPlayerTvActivity activity;

    public ChannelListResponseListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 volleyError) {
        // On error the guide is not parsed and egpJson keeps its old value.
        Log.i("Guideee", "Error -> " + volleyError.toString());
    }

    @Override
    public void a(JSONObject response) {
        // The field must be set before execute, because the task parses egpJson.
        activity.egpJson = response;
        activity.new ParseGuideTask(null).execute("");
    }
}
