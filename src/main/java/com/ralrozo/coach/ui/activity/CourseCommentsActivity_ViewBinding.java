/*
 * Connects CourseCommentsActivity's four @BindView fields to views found by id in the source view,
 * and clears them again on unbind. findRequiredViewAsType throws an exception naming the field if
 * a view is missing or of the wrong type. So the layout set before ButterKnife.bind must contain
 * all four ids.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class CourseCommentsActivity_ViewBinding<T extends CourseCommentsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCommentsActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", SRecyclerView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.rvTitle = null;
    target.lvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;

    this.target = null;
  }
}
