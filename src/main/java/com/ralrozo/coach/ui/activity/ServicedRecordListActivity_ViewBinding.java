/*
 * Attaches a ServicedRecordListActivity's record list, avatar, name and phone fields to views
 * found under a given root view, and clears those fields again on unbind.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class ServicedRecordListActivity_ViewBinding<T extends ServicedRecordListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ServicedRecordListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different class,
        // so the layout must contain all four ids; the quoted field name only labels that error.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call throws here; subclasses overriding it
        // must call this version because of @CallSuper.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvContent = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvTel = null;

        this.target = null;
    }
}
