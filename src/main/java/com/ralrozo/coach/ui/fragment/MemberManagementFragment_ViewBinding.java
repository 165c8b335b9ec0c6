/*
 * Assigns MemberManagementFragment's six bound view fields from its inflated layout, and later
 * clears them. The constructor looks up each view by id, and unbind sets the same fields back to
 * null and drops the target.
 */
package com.ralrozo.coach.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.coach.weightapp.AppTitle;

public class MemberManagementFragment_ViewBinding<T extends MemberManagementFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public MemberManagementFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, if the id is missing from the layout or
    // the view has the wrong type, so layout and fields must stay in step.
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    target.searchMemberLL = Utils.findRequiredViewAsType(source, R.id.searchMemberLL, "field 'searchMemberLL'", LinearLayout.class);
    target.searchMemberList = Utils.findRequiredViewAsType(source, R.id.searchMemberList, "field 'searchMemberList'", ListView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vStatusbar = null;
    target.searchMemberLL = null;
    target.searchMemberList = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.title = null;

    this.target = null;
  }
}
