package com.prinolix.golbaltv.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import d.a.c_2;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.Info = c_2.b(source, R.id.Info, "field 'Info'", TextView.class);
  }
}
