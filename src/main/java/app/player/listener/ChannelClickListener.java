/*
 * Starts playback of a tapped channel row in NewPlayerTvActivity and moves the highlight to it. It
 * reads and updates the activity's static currentIndex and channel lists together with instance
 * state on the adapter's outer activity, so the index must stay valid for whichever list is
 * active.
 */
package app.player.listener;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelClickListener implements View.OnClickListener {
    public final NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder;

    public ChannelClickListener(NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder, NewPlayerTvActivity.ChannelAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row that is already playing does nothing.
        if (NewPlayerTvActivity.currentIndex != this.viewHolder.position) {
            this.viewHolder.cardView.setCardBackgroundColor(Color.BLUE);
            try {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out,
                // for example one scrolled off screen. The resulting exception is caught and only
                // logged, so the old row keeps its color.
                this.viewHolder.adapter.outer.previousRowView = NewPlayerTvActivity.channelList.findViewHolderForAdapterPosition(NewPlayerTvActivity.currentIndex).itemView;
                ((CardView) this.viewHolder.adapter.outer.previousRowView.findViewById(R.id.cardChannel)).setCardBackgroundColor(Color.WHITE);
            } catch (Exception e) {
                Log.i("Error", "GetChannel");
            }
            // Must be updated before the lookups below, which read the new index.
            NewPlayerTvActivity.currentIndex = this.viewHolder.position;
            NewPlayerTvActivity newPlayerTvActivity = this.viewHolder.adapter.outer;
            // After these two steps, currentChannel holds the channel selected before this tap and
            // previousChannel holds the one just tapped.
            newPlayerTvActivity.currentChannel = newPlayerTvActivity.previousChannel;
            if (this.viewHolder.adapter.outer.showingFiltered) {
                newPlayerTvActivity.previousChannel = NewPlayerTvActivity.filteredChannels.get(NewPlayerTvActivity.currentIndex);
            } else {
                newPlayerTvActivity.previousChannel = NewPlayerTvActivity.allChannels.get(NewPlayerTvActivity.currentIndex);
            }
            if (this.viewHolder.adapter.outer.searchActive) {
                // While a search is active, later taps look channels up in filteredChannels.
                this.viewHolder.adapter.outer.showingFiltered = true;
            }
            // The EPG entries come from the adapter's own list at this row's position.
            this.viewHolder.egpList = this.viewHolder.adapter.channels.get(this.viewHolder.position).getEgp();
            this.viewHolder.adapter.playChannel(this.viewHolder.streamLink, this.viewHolder.egpList, this.viewHolder.position);
        }
    }
}
