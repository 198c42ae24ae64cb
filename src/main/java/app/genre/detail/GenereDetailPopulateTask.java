/*
 * Fills the header and info panel of the genre detail screen from its contentInfo when the task
 * runs through stoppableRun. It sets the title and the background image, then the year, duration,
 * genre and rating, and finally fades infoView to visible. Every value is read from
 * activity.contentInfo, so that field must be set before the task runs.
 */
package app.genre.detail;

import android.view.View;

import com.prinolix.golbaltv.ui.categorydetailhorizontal.GenereDetailHorizontalActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DecimalFormat;

public class GenereDetailPopulateTask extends StoppableRunnable {
  public final GenereDetailHorizontalActivity activity;

  public GenereDetailPopulateTask(GenereDetailHorizontalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void stoppableRun() {
    // A TitleApp value of 0 selects getName_en; any other value selects getName_es.
    if (activity.prefs.getInt("TitleApp") == 0) {
      activity.title.setText(activity.contentInfo.getName_en());
    } else {
      activity.title.setText(activity.contentInfo.getName_es());
    }
    // Exceptions from the image load are caught, so the remaining fields are still filled.
    try {
      RequestBuilder<Drawable> request = Glide.with(activity).load(activity.contentInfo.getBackground());
      request = request.placeholder(activity.posetr_header.getDrawable());
      request = request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
      request = request.transition(DrawableTransitionOptions.withCrossFade(500));
      request.into(activity.posetr_header);
    } catch (Exception e) {
      // the header keeps its current image
    }

    // A year of four characters or more shows its first four; shorter values leave the view
    // untouched.
    if (activity.contentInfo.getYear().length() >= 4) {
      // Example: the year "2019-05-01" shows as "2019".
      String rightNow = activity.contentInfo.getYear().substring(0, 4);
      activity.year.setText(rightNow);
    }
    // Duration gets " min" appended; for example, 95 shows as "95 min".
    activity.duration.setText(activity.contentInfo.getDuration() + " min");
    activity.genere.setText(activity.contentInfo.getGenere());
    try {
      // The rate is parsed as a double and formatted to two decimals, so "7.456" shows as "7.46";
      // the "#.00" pattern drops a leading zero, so "0.5" shows as ".50". A rate that does not
      // parse falls to the catch block, which shows the raw text.
      String numberAsString = new DecimalFormat("#.00").format(Double.valueOf(activity.contentInfo.getRate()));
      activity.qualification.setText(numberAsString);
    } catch (Exception e) {
      activity.qualification.setText(activity.contentInfo.getRate());
    }
    GenereDetailHorizontalActivity.fadeView(activity.infoView, View.VISIBLE);
  }
}
