/*
 * Connects the recycler view, state layout and refresh layout of PerTraTrainingPlanListActivity
 * from a source view. Each view is cast to its declared type and must exist. unbind nulls them and
 * drops the target, and throws if it is called a second time.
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

public class PerTraTrainingPlanListActivity_ViewBinding<T extends PerTraTrainingPlanListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PerTraTrainingPlanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing from the layout.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
