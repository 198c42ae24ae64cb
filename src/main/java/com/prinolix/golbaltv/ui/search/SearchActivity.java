/*
 * Hosts the search screen: the layout supplies a SearchContentFragment, which the activity keeps
 * so the search key can either open a fresh search screen once results exist or start voice
 * recognition when none do.
 */
package com.prinolix.golbaltv.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinolix.golbaltv.R;

public class SearchActivity extends Activity {

    public SearchContentFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        contentFragment = (SearchContentFragment) getFragmentManager().findFragmentById(R.id.search_fragment);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero for both animations drops the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSearchRequested() {
        if (contentFragment.hasResults()) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            contentFragment.startRecognition();
        }

        return true;
    }
}
