/*
 * Plays the radio at the holder's position on click unless that same object is already
 * currentRadio. The check compares references, not names. The adapter argument is unused; the
 * adapter is reached through the holder.
 */
package app.ui.radio;

import android.view.View;

import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;

public class RadioItemClickListener implements View.OnClickListener {
  public final MusicExampleActivity.RadioListAdapter.RadioViewHolder holder;

  public RadioItemClickListener(MusicExampleActivity.RadioListAdapter.RadioViewHolder holder,
      MusicExampleActivity.RadioListAdapter adapter) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    if (holder.adapter.activity.currentRadio != holder.adapter.radios.get(holder.position)) {
      holder.adapter.activity.playRadio(holder.adapter.radios.get(holder.position));
    }
  }
}
