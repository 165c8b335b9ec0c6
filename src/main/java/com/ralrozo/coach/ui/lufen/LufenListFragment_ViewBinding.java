/*
 * Binds LufenListFragment's list, state layout and refresh layout fields to views found by id in
 * the inflated layout, and nulls them on unbind. Each lookup checks the view's type and fails with
 * the field name if the id is missing. unbind then clears the target, so a second call throws.
 */
package com.ralrozo.coach.ui.lufen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class LufenListFragment_ViewBinding<T extends LufenListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LufenListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.vStateLayout = null;
    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // itself survives.
    target.vSmartRefreshLayout = null;

    this.target = null;
  }
}
