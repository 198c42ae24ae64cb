/*
 * Receives the result of the guide JSON request: a response is kept on the activity and a parse
 * task is started, while an error is only logged.
 */
package app.player.listener;

import android.util.Log;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class ChannelListResponseListener implements JSONObjectRequestListener {
    public final NewPlayerTvActivity activity;

    public ChannelListResponseListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError volleyError) {
        // egpJson keeps its previous value and no parsing starts.
        Log.i("Guideee", "Error -> " + volleyError.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.egpJson = response;
        // The task gets a null argument and an empty string, so the JSON reaches it only through
        // egpJson, which is set on the line before.
        activity.new ParseGuideTask(null).execute("");
    }
}
