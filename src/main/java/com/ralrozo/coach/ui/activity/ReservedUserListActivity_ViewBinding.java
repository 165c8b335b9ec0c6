/*
 * Sets the ListView, StateLayout and SSmartRefreshLayout fields of ReservedUserListActivity from
 * the given view by id, and clears them again on unbind.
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

public class ReservedUserListActivity_ViewBinding<T extends ReservedUserListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReservedUserListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so after a
        // successful bind none of these fields is null.
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
        target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
        target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvContent = null;
        target.vStateLayout = null;
        target.vSmartRefreshLayout = null;

        // Dropping the reference releases the activity and marks the bindings as cleared for the
        // check above.
        this.target = null;
    }
}
