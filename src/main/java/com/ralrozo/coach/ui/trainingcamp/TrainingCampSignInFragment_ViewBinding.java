/*
 * Connects the six views of the sign-in fragment by id and clears them on unbind. The constructor
 * fills each field from the inflated layout. unbind drops the target and then sets every field to
 * null, so the fragment keeps no references to views from a destroyed layout.
 */
package com.ralrozo.coach.ui.trainingcamp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.HorizontalScrollViewPageIndicator;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class TrainingCampSignInFragment_ViewBinding<T extends TrainingCampSignInFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingCampSignInFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", HorizontalScrollViewPageIndicator.class);
    // The shadow field is a plain View, so it is looked up without a type check. The other lookups
    // also check the class and throw an exception naming the field when the id is missing or the
    // type does not match.
    target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.vShadow = null;
    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.tvTime = null;
  }
}
