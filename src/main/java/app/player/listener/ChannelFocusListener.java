/*
 * Repaints a channel row's card when its focus changes and tracks whether a channel row holds
 * focus.
 */
package app.player.listener;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class ChannelFocusListener implements View.OnFocusChangeListener {
    public final NewPlayerTvActivity.ChannelAdapter adapter;
    public final int position;
    public final NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder;

    public ChannelFocusListener(NewPlayerTvActivity.ChannelAdapter adapter, int position, NewPlayerTvActivity.ChannelAdapter.ChannelViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        CardView cardView;
        int color = -1;
        // The color depends only on whether this row is the playing channel, not on hasFocus:
        // 0xFF0000FF (-16776961) is opaque blue for the current row, and -1 is opaque white for
        // any other row.
        if (NewPlayerTvActivity.currentIndex == this.position) {
            cardView = this.viewHolder.cardView;
            color = -16776961;
        } else {
            cardView = this.viewHolder.cardView;
        }
        cardView.setCardBackgroundColor(color);
        // Gaining focus on any row calls disableEgpFocus; losing focus only clears the flag.
        this.adapter.outer.egpFocusable = hasFocus;
        if (this.adapter.outer.egpFocusable) {
            this.adapter.outer.disableEgpFocus();
        }
    }
}
