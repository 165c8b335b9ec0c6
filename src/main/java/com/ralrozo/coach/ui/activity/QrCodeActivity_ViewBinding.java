/*
 * Fills QrCodeActivity's imageView24 and refreshCl from the given view by id when ButterKnife.bind
 * runs in onCreate, and clears them again in unbind.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QrCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time.
        target.imageView24 = Utils.findRequiredViewAsType(source, R.id.imageView24, "field 'imageView24'", ImageView.class);
        target.refreshCl = Utils.findRequiredViewAsType(source, R.id.refreshCl, "field 'refreshCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView24 = null;
        target.refreshCl = null;

        this.target = null;
    }
}
