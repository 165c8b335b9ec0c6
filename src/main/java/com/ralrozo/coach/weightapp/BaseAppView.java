/*
 * Narrows the host activity of an SAppView to BaseActivity: the constructors only pass their
 * arguments to SAppView, and getBaseActivity returns the activity cast to BaseActivity, or null.
 */
package com.ralrozo.coach.weightapp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.slibrary.view.SAppView;

public class BaseAppView extends SAppView {

    public BaseAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAppView(Context context) {
        super(context);
    }

    @Override
    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // instanceof is false for null, so a view with no activity also gets null rather than an
        // exception.
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

}
