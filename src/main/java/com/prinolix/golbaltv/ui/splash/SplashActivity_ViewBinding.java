/*
 * Fills SplashActivity's Info with the TextView whose id is Info, failing if that view is missing;
 * unbind does nothing, so the field stays set.
 */
package com.prinolix.golbaltv.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.Info = Utils.findRequiredViewAsType(source, R.id.Info, "field 'Info'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
