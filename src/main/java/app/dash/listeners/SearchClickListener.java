/*
 * Opens SearchActivity from the Leanback DashActivity on each click of the view it is attached to;
 * the clicked view is not examined, so several views can share it.
 */
package app.dash.listeners;

import android.content.Intent;
import android.view.View;

import com.prinolix.golbaltv.ui.dash.DashActivity;
import com.prinolix.golbaltv.ui.search.SearchActivity;

/**
 * Opens the SearchActivity.
 */
public class SearchClickListener implements View.OnClickListener {

    private final DashActivity activity;

    public SearchClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
