/*
 * Finds the two text fields and the submit button in the given view, assigns them to the
 * activity's public fields, and routes submit clicks to a SubmitClickListener.
 */
package com.prinolix.golbaltv.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.prinolix.golbaltv.R;

import butterknife.internal.Utils;

import app.login.SubmitClickListener;

public class AuthenticatorActivity_ViewBinding implements Unbinder {
  public AuthenticatorActivity_ViewBinding(final AuthenticatorActivity target, View view) {
    target.accountName = Utils.findRequiredViewAsType(view, R.id.accountName, "field 'accountName'", EditText.class);
    target.accountPassword = Utils.findRequiredViewAsType(view, R.id.accountPassword, "field 'accountPassword'", EditText.class);
    // The description strings name the field or method in the exception thrown when a view is
    // missing.
    View view2 = Utils.findRequiredView(view, R.id.submit, "field 'Submit' and method 'ClickSubmit'");
    target.Submit = Utils.castView(view2, R.id.submit, "field 'Submit'", Button.class);
    view2.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
  }
}
