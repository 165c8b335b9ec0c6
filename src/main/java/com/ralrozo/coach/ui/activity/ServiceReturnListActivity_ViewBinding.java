/*
 * Attaches a ServiceReturnListActivity's list view, state layout and refresh layout fields to
 * views found under a given root view, and clears those fields again on unbind.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class ServiceReturnListActivity_ViewBinding<T extends ServiceReturnListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceReturnListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the named
        // class, so a layout without these three ids fails here; the quoted field name only labels
        // that error.
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
        target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
        target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target at its end, so calling unbind a second time throws here
        // instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvContent = null;
        target.vStateLayout = null;
        target.vSmartRefreshLayout = null;

        this.target = null;
    }
}
