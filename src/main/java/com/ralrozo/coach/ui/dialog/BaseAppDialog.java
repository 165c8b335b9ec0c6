/*
 * Base class for the app's dialogs that adds a shortcut to the application singleton, a toast
 * helper that ignores empty text, and goIntent overloads for starting another activity. Each
 * shorter overload passes a null bundle or false to the three-argument form, so it adds no extras
 * and does not finish the owner.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.slibrary.dialog.SBaseDialog;
import com.ralrozo.slibrary.utils.SToast;

public class BaseAppDialog extends SBaseDialog {

    public BaseAppDialog(Activity context) {
        super(context);
    }

    protected MyApplication getApplication() {
        return MyApplication.getInstance();
    }

    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        SToast.show(text);
    }

    /**
     * Returns without doing anything when the dialog has no owner activity, because that activity
     * is both the intent's source and the caller of startActivity. When q is true, the owner is
     * finished after the new activity is started.
     */
    public void goIntent(Class<?> activity, Bundle bundle, boolean q) {
        if (getOwnerActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getOwnerActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getOwnerActivity().startActivity(intent);
        if (q) {
            getOwnerActivity().finish();
        }
    }

    public void goIntent(Class<?> activity, boolean q) {
        goIntent(activity, null, q);
    }

    public void goIntent(Class<?> activity, Bundle bundle) {
        goIntent(activity, bundle, false);
    }

    public void goIntent(Class<?> activity) {
        goIntent(activity, false);
    }
}
