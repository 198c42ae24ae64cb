/*
 * Toggles a channel row in and out of favorites on long press and persists the list.
 */
package app.player.listener;

import android.view.View;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelLongClickListener implements View.OnLongClickListener {
    public final NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder;

    public ChannelLongClickListener(NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder, NewPlayerTvActivity.ChannelAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Favorites are keyed by channel name, so two channels with the same name share one state.
        if (this.viewHolder.adapter.outer.favorites.contains(this.viewHolder.adapter.channels.get(this.viewHolder.position).getNombre())) {
            this.viewHolder.adapter.outer.favorites.remove(this.viewHolder.adapter.channels.get(this.viewHolder.position).getNombre());
            this.viewHolder.favoriteIcon.setVisibility(View.GONE);
        } else {
            this.viewHolder.adapter.outer.favorites.add(this.viewHolder.adapter.channels.get(this.viewHolder.position).getNombre());
            this.viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
        }
        // The whole list is rewritten under "ChannelFav" on each toggle.
        NewPlayerTvActivity.prefs.putListString("ChannelFav", this.viewHolder.adapter.outer.favorites);
        // Returns false, which leaves the long press unconsumed.
        return false;
    }
}
