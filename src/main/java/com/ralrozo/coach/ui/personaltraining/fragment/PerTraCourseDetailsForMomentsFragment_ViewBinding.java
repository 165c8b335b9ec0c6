/*
 * Binds the fragment's list, state layout, refresh layout and add container by id into its fields,
 * and clears all four on unbind. The binder is single-use, because unbind drops its target.
 */
package com.ralrozo.coach.ui.personaltraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class PerTraCourseDetailsForMomentsFragment_ViewBinding<T extends PerTraCourseDetailsForMomentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PerTraCourseDetailsForMomentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another class.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    // The add container is bound as a LinearLayout, so the layout's tv_add view must be one.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.tvAdd = null;

    this.target = null;
  }
}
