/*
 * Binds the activity's three list views by id into its fields and clears them on unbind. unbind
 * may run only once, and it drops the target reference.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class UnlimitedMemberActivity_ViewBinding<T extends UnlimitedMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UnlimitedMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in the inflated layout with the given class. The
    // quoted field name appears in the error when the view is missing or has another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;

    this.target = null;
  }
}
