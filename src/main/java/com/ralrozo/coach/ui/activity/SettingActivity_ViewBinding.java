/*
 * Attaches a SettingActivity's logout, version, privacy, support row and phone fields to views
 * found under a given root view, and clears those fields again on unbind.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different class,
        // so the settings layout must contain all five ids; the quoted field name only labels that
        // error.
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call throws here; subclasses overriding it
        // must call this version because of @CallSuper.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLogout = null;
        target.tvVersion = null;
        target.llPrivacy = null;
        target.llKefu = null;
        target.tvTel = null;

        this.target = null;
    }
}
