/*
 * ButterKnife debounced click listener that sends each accepted click to the activity's PlayPause
 * method. Quick repeat clicks are dropped by the base class. The view binding argument is not
 * kept.
 */
package app.ui.radio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;
import com.prinolix.golbaltv.ui.radio.MusicExampleActivity_ViewBinding;

public class PlayPauseClickListener extends DebouncingOnClickListener {
  public final MusicExampleActivity activity;

  public PlayPauseClickListener(MusicExampleActivity_ViewBinding viewBinding, MusicExampleActivity target) {
    this.activity = target;
  }

  @Override public void doClick(View view) {
    activity.PlayPause();
  }
}
