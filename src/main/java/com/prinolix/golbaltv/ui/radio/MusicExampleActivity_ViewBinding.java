/*
 * Binds MusicExampleActivity's views from the inflated layout: finds each required view by id,
 * casts it to the field's type and stores it on the activity. Clicks on the play control go to
 * PlayPauseClickListener. Utils throws if any required view is missing or has the wrong type.
 */
package com.prinolix.golbaltv.ui.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

import app.ui.radio.PlayPauseClickListener;

public class MusicExampleActivity_ViewBinding implements Unbinder {

    public MusicExampleActivity_ViewBinding(MusicExampleActivity target, View source) {
        target.Recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'Recycler'", RecyclerView.class);
        // One view serves as both the BtnPlay field and the PlayPause click target.
        View view = Utils.findRequiredView(source, R.id.PlayPause, "field 'BtnPlay' and method 'PlayPause'");
        target.BtnPlay = Utils.castView(view, R.id.PlayPause, "field 'BtnPlay'", ImageView.class);
        view.setOnClickListener(new PlayPauseClickListener(this, target));
        target.TitleName = Utils.findRequiredViewAsType(source, R.id.TitleName, "field 'TitleName'", TextView.class);
        target.mVisualizer = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mVisualizer'", CircleLineVisualizer.class);
    }

    @Override
    public void unbind() {
    }

}
