/*
 * Links MemberGroupClassFragment's three view fields to views under a given root and later clears
 * them. The constructor fills the fields and unbind empties them, and unbind may run only once per
 * binding.
 */
package com.ralrozo.coach.ui.membermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class MemberGroupClassFragment_ViewBinding<T extends MemberGroupClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemberGroupClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the named type, and it fails with the quoted field
    // name otherwise.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
  }
}
