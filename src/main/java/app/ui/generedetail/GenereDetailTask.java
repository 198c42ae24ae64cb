/*
 * Fills the activity's detail panel from its selected content when run as a stoppable task. It
 * sets the title by language preference and loads the background through Glide. It then writes the
 * year, duration, genre and formatted rating, and shows or hides the resume view from the stored
 * seen time. The task only reads and writes the activity's fields, so that activity's content,
 * prefs, repository and views must exist before it runs. Failures in the image and rating steps
 * are caught, so the remaining fields still fill.
 */
package app.ui.generedetail;

import android.view.View;

import com.prinolix.golbaltv.ui.generedetail.GenereDetailActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DecimalFormat;

public class GenereDetailTask extends StoppableRunnable {
  public final GenereDetailActivity activity;

  public GenereDetailTask(GenereDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void stoppableRun() {
    // A TitleApp value of 0 uses getName_en; any other value, including other numbers, uses
    // getName_es.
    if (activity.prefs.getInt("TitleApp") == 0) {
      activity.title.setText(activity.selectedContent.getName_en());
    } else {
      activity.title.setText(activity.selectedContent.getName_es());
    }
    try {
      RequestBuilder<Drawable> request = Glide.with(activity).load(activity.selectedContent.getBackground());
      // The header's current drawable is the placeholder, so the old picture stays until the new
      // one crossfades in over 500 ms; nothing is written to disk cache.
      request = request.placeholder(activity.posetr_header.getDrawable());
      request = request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
      request = request.transition(DrawableTransitionOptions.withCrossFade(500));
      request.into(activity.posetr_header);
    } catch (Exception err) {
      helper.AppLog.error("Error ----> ", err, "Error");
    }
    // A year of four characters or more shows its first four; a shorter one keeps the old text.
    if (activity.selectedContent.getYear().length() >= 4) {
      String str_convert = activity.selectedContent.getYear().substring(0, 4);
      activity.year.setText(str_convert);
    }
    activity.duration.setText(activity.selectedContent.getDuration() + " min");
    activity.genere.setText(activity.selectedContent.getGenere());
    try {
      // Pattern #.00 keeps two decimals, so "7.456" shows as "7.46" and "0.5" as ".50"; a
      // non-numeric rate throws, and the raw string is shown instead.
      DecimalFormat formatt = new DecimalFormat("#.00");
      String rate = formatt.format(Double.valueOf(activity.selectedContent.getRate()));
      activity.qualification.setText(rate);
    } catch (Exception err) {
      activity.qualification.setText(activity.selectedContent.getRate());
    }
    long time = 0;
    // Type 2 is looked up with key "22"; every other type uses its own number as the key string.
    if (activity.selectedContent.getType() == 2) {
      time = activity.repository.getSeenTime(activity.selectedContent.getMedia_id(), "22");
    } else {
      time = activity.repository.getSeenTime(activity.selectedContent.getMedia_id(),
          String.valueOf(activity.selectedContent.getType()));
    }
    // Only a positive seen time shows moviewview; zero hides it.
    if (time > 0) {
      GenereDetailActivity.animateVisibility(activity.moviewview, View.VISIBLE);
    } else {
      GenereDetailActivity.animateVisibility(activity.moviewview, View.GONE);
    }
    GenereDetailActivity.animateVisibility(activity.infoView, View.VISIBLE);
  }
}
