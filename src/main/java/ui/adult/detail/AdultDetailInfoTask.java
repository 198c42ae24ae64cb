package ui.adult.detail;

import android.view.View;

import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.utils.StoppableRunnable;

import e.a.a.a.a_2;
import e.c.a.d.b.b_2;
import e.c.a.e_2;
import e.c.a.i_2;

public class AdultDetailInfoTask extends StoppableRunnable {

    public final AdultDetailActivity activity;

    public AdultDetailInfoTask(AdultDetailActivity adultActivity) {
        this.activity = adultActivity;
    }

    @Override
    public void stoppableRun() {
        activity.title.setText(activity.adult.getNombre());

        // Image errors are logged and swallowed, so the description and fade-in below still run.
        try {
            e_2 iR = i_2.a(this.activity)
                    .a(activity.adult.getFondo());
            iR.o = activity.posetr_header.getDrawable();
            iR.v = b_2.NONE;
            iR.a(500);
            iR.a(activity.posetr_header);
        } catch (Exception ex) {
            a_2.c("Error ----> ", ex, "Error");
        }
        // Filled before the fade so the panel never appears with empty text.
        activity.description.setText(activity.adult.getInfo());

        // Runs last, once title, image and description have all been set.
        AdultDetailActivity.fadeView(activity.infoView, View.VISIBLE);
    }
}
