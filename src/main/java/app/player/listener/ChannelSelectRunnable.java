/*
 * Tunes to the channel whose number matches the digits typed so far. It scans the visible channel
 * list for the first exact match outside the adult category. For that match it restarts playback
 * on the channel's link, reloads the guide panel, updates the info display and saves the channel
 * name. Whether or not a channel matched, it then clears the typed digits and hides the search
 * text.
 */
package app.player.listener;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.Canales;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.StoppableRunnable;

import org.json.JSONArray;

public class ChannelSelectRunnable extends StoppableRunnable {
    public final NewPlayerTvActivity activity;

    public ChannelSelectRunnable(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stoppableRun() {
        // Cleared on every run, even when no channel matches.
        NewPlayerTvActivity.filteredChannels.clear();
        for (int i = 0; i < NewPlayerTvActivity.getVisibleChannels(activity).size(); i++) {
            NewPlayerTvActivity.getVisibleChannels(activity).get(i).getNombre().toLowerCase();
            String channelNum = NewPlayerTvActivity.getVisibleChannels(activity).get(i).getNumchannel();
            NewPlayerTvActivity.modeName.toLowerCase();
            String category = NewPlayerTvActivity.getVisibleChannels(activity).get(i).getCatg();
            // This is an exact string comparison: typed "12" matches a channel numbered "12" but
            // not one numbered "012". A match in the "Canales Adultos" category is passed over.
            if (!channelNum.equals(activity.typedDigits) || category.equals("Canales Adultos")) {
                continue;
            }
            // Only the first match is used, because the break at the end of this block stops the
            // scan.
            activity.lastPlayedIndex = i;
            activity.focusPending = true;
            NewPlayerTvActivity.channelList.scrollToPosition(i);
            activity.typedDigits = "";
            NewPlayerTvActivity.currentIndex = i;
            Canales ch = NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex);
            String linkStr = ch.getLink();
            activity.sourceType = 0;
            // If the NDecode result contains "youtube", the current player keeps running, and only
            // sourceType, the guide, the info and the saved name change.
            if (!Constants.NDecode(linkStr).contains("youtube")) {
                linkStr = Constants.NDecode(linkStr);
                activity.sourceUris = new Uri[]{Uri.parse(linkStr)};
                // Playback is paused, the player released and its reference cleared before
                // startPlayer is called; by then sourceUris already holds the new Uri.
                NewPlayerTvActivity.getPlayer(activity).setPlayWhenReady(false);
                NewPlayerTvActivity.releasePlayerStatic(activity);
                NewPlayerTvActivity.setPlayer(activity, null);
                NewPlayerTvActivity.startPlayer(activity);
            }
            JSONArray egp = NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getEgp();
            // A non-empty guide array is loaded, and a failure while loading is only printed. An
            // empty array resets the guide list to an empty one-column grid with a new adapter.
            if (egp.length() != 0) {
                try {
                    activity.loadEgpGuide(egp, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                NewPlayerTvActivity.guideEntries.clear();
                NewPlayerTvActivity.layoutManager = new GridLayoutManager(activity, 1);
                activity.egpRecyclerView.setLayoutManager(NewPlayerTvActivity.layoutManager);
                NewPlayerTvActivity.channelAdapter = activity.new GuideAdapter(NewPlayerTvActivity.guideEntries);
                activity.egpRecyclerView.setAdapter(NewPlayerTvActivity.channelAdapter);
            }
            activity.updateChannelInfo(NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getNumchannel(),
                    NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getNombre(),
                    NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getCatg(),
                    NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getPoster());
            // The channel is saved under "UtimoChannel" by name, not by index.
            NewPlayerTvActivity.prefs.putString("UtimoChannel", NewPlayerTvActivity.getVisibleChannels(activity).get(NewPlayerTvActivity.currentIndex).getNombre());
            NewPlayerTvActivity.channelAdapter.notifyDataSetChanged();
            break;
        }
        // Runs both after a match and after a full scan that found none.
        activity.typedDigits = "";
        activity.channelSearchText.setVisibility(View.GONE);
    }
}
