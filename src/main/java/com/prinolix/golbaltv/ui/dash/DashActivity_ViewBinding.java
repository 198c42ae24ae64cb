/*
 * Fills DashActivity's message, user message, expiry date, title and background fields from the
 * root view given to the constructor. ButterKnife throws when an id is missing or has the wrong
 * view class.
 */
package com.prinolix.golbaltv.ui.dash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.TitleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

public class DashActivity_ViewBinding implements Unbinder {

    public DashActivity_ViewBinding(DashActivity question, View view) {
        question.Message = (TextView) Utils.findRequiredViewAsType(view, R.id.Message, "field 'Message'",
                TextView.class);
        question.MessageUser = (TextView) Utils.findRequiredViewAsType(view, R.id.MessageUser, "field 'MessageUser'",
                TextView.class);
        question.MessageUserExpireDate = (TextView) Utils.findRequiredViewAsType(view, R.id.MessageUserExpireDate, "field 'MessageUserExpireDate'",
                TextView.class);
        // The title field is typed as a Leanback TitleView, so the layout's title id must be that
        // class or binding fails.
        question.title = Utils.findRequiredViewAsType(view, R.id.title,
                "field 'title'", TitleView.class);
        question.background = Utils.findRequiredViewAsType(view, R.id.background,
                "field 'background'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
