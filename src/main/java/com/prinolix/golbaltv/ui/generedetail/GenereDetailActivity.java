/*
 * Hosts a grid of content and, when an item is selected, stores it in selectedContent, fades out
 * the poster image and the info panel, and schedules one delayed task on the handler. onCreate
 * inflates the layout, binds the view fields, opens the preference store and content database, and
 * hands itself to the grid fragment so that selections can call back here. The delayed task is a
 * single shared StoppableRunnable, so each selection stops and unposts it before posting it again,
 * and onDestroy stops and unposts it as well.
 */
package com.prinolix.golbaltv.ui.generedetail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.database.ContentDatabase;
import app.ui.generedetail.GenereDetailTask;
import app.ui.generedetail.VisibilityEndListener;
import helper.AppLog;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

public class GenereDetailActivity extends FragmentActivity {

    /**
     * Built with the thread that constructs the activity, so the posted task runs on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * One instance is reused for every selection and is given this activity when it is built.
     */
    public StoppableRunnable infoRunnable = new GenereDetailTask(this);
    public ContentDatabase repository;
    public ContentInfoDto selectedContent;
    public TinyDB prefs;
    public GenereDetailFragment fragment;

    public TextView title;
    public ImageView posetr_header;
    public TextView year;
    public TextView duration;
    public TextView genere;
    public LinearLayout infoView;
    public TextView qualification;
    public ImageView moviewview;

    /**
     * The animator from animate() belongs to the view and keeps its listener between animations,
     * so the running fade is cancelled and the listener is cleared first; otherwise an earlier
     * hide's end listener could also run at the end of a later show.
     */
    public static void animateVisibility(final View view, int newVisibility) {
        view.animate().cancel();
        view.animate().setListener(null);
        if (newVisibility == View.VISIBLE) {
            view.animate()
                    .alpha(1.0f)
                    .start();
            // Made visible at once so the fade up to alpha 1 can be seen; the hide branch changes
            // only alpha here and passes the target visibility to VisibilityEndListener.
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate()
                    .setListener(new VisibilityEndListener(view, newVisibility))
                    .alpha(0.0f)
                    .start();
        }
    }

    public void showContentInfo(ContentInfoDto item){
        selectedContent = item;
        animateVisibility(moviewview, View.GONE);
        animateVisibility(infoView, View.GONE);
        // Restart the pending info update so only the latest selection is shown
        try {
            infoRunnable.stop();
            handler.removeCallbacks(infoRunnable);
        }catch (Exception e){
            AppLog.error("Error ----> ",e, "Error");
        }
        // Example: selections at 0 ms and at 600 ms each repost the task, so it runs once, at 1600
        // ms, with the second item in selectedContent; the post happens even if stopping threw.
        handler.postDelayed(infoRunnable, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before binding, because ButterKnife looks the views up in it.
        setContentView(R.layout.activity_genere_detail);
        ButterKnife.bind(this);
        prefs = new TinyDB(this);
        repository = new ContentDatabase(this);
        // The layout must hold a GenereDetailFragment under this id, or the cast or the next call
        // throws; the fragment's selection listener calls through the activity given here.
        fragment = (GenereDetailFragment) getFragmentManager().findFragmentById(R.id.main_rows_fragment);
        fragment.setActivity(this);
    }

    /** A pending info update goes with the screen, so it neither holds nor touches it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        infoRunnable.stop();
        handler.removeCallbacks(infoRunnable);
    }
}
