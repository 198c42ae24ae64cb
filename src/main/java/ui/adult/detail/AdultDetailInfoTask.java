/*
 * StoppableRunnable that fills AdultDetailActivity's info panel from its adult field. It sets the
 * title, loads the backdrop into posetr_header with Glide, sets the description, and then fades
 * infoView to VISIBLE.
 */
package ui.adult.detail;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AdultDetailInfoTask extends StoppableRunnable {

    public final AdultDetailActivity activity;

    public AdultDetailInfoTask(AdultDetailActivity adultActivity) {
        this.activity = adultActivity;
    }

    @Override
    public void stoppableRun() {
        activity.title.setText(activity.adult.getNombre());

        // A failure in the image load is only logged, so the description and the fade below still
        // run.
        try {
            RequestBuilder<Drawable> request = Glide.with(this.activity)
                    .load(activity.adult.getFondo());
            // The current header image stays as the placeholder while the new one loads, then the
            // new image cross-fades in over 500 ms.
            request.placeholder(activity.posetr_header.getDrawable());
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.transition(DrawableTransitionOptions.withCrossFade(500));
            request.into(activity.posetr_header);
        } catch (Exception ex) {
            Log.e("Error", "Error ----> " + ex);
        }
        activity.description.setText(activity.adult.getInfo());

        AdultDetailActivity.fadeView(activity.infoView, View.VISIBLE);
    }
}
