/*
 * Activity that only shows the activity_block layout and has no other behavior.
 */
package com.prinolix.golbaltv.ui;

import android.app.Activity;
import android.os.Bundle;

import com.prinolix.golbaltv.R;

public class BlockActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
    }
}
