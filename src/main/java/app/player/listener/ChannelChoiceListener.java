/*
 * Applies the category picked in the channel picker dialog of NewPlayerTvActivity. The choice
 * index sets the search query, and the list is reloaded only when the index differs from the
 * previous pick. The index is then recorded as pendingIndex for the next opening, and the dialog
 * closes.
 */
package app.player.listener;

import android.content.DialogInterface;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelChoiceListener implements DialogInterface.OnClickListener {
    public final ChannelPickerListener owner;

    public ChannelChoiceListener(ChannelPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 clears the query; any other index becomes its decimal text, so 4 gives "4".
        if (i == 0) {
            NewPlayerTvActivity.setSearchQuery(this.owner.activity, "");
        } else {
            NewPlayerTvActivity.setSearchQuery(this.owner.activity, String.valueOf(i));
        }
        // Picking the current entry again skips all three reloads. Index 0 shows every channel, 1
        // shows favorites, and higher indexes filter by categoryNames at that index.
        if (i == 0 && i != this.owner.activity.pendingIndex) {
            NewPlayerTvActivity.layoutManager = new GridLayoutManager(this.owner.activity, 1);
            NewPlayerTvActivity.channelList.setLayoutManager(NewPlayerTvActivity.layoutManager);
            NewPlayerTvActivity.channelAdapter = this.owner.activity.new ChannelAdapter(NewPlayerTvActivity.allChannels);
            NewPlayerTvActivity.channelList.setAdapter(NewPlayerTvActivity.channelAdapter);
            // Marks the list as unfiltered so that channel clicks look channels up in allChannels.
            this.owner.activity.showingFiltered = false;
        } else if (i == 1 && i != this.owner.activity.pendingIndex) {
            this.owner.activity.showFavorites("");
            NewPlayerTvActivity activity = this.owner.activity;
        } else if (i != this.owner.activity.pendingIndex) {
            NewPlayerTvActivity activity = this.owner.activity;
            activity.filterByCategory(NewPlayerTvActivity.categoryNames[i]);
            NewPlayerTvActivity updated = this.owner.activity;
        }
        this.owner.activity.pendingIndex = i;
        dialogInterface.dismiss();
    }
}
