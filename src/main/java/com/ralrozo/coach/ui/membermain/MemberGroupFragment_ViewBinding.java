/*
 * Links MemberGroupFragment's six view fields to views under a given root and later clears them.
 * The constructor fills every field and unbind sets each one back to null, so the fragment must
 * not touch them afterwards. A binding can be unbound only once.
 */
package com.ralrozo.coach.ui.membermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class MemberGroupFragment_ViewBinding<T extends MemberGroupFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemberGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id present with the given type and reports the quoted field name when
    // it is not. A layout lacking any of these six ids therefore fails here rather than later.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.noRecordTv = Utils.findRequiredViewAsType(source, R.id.no_record_tv, "field 'noRecordTv'", TextView.class);
    target.serviceVisitRecordLl = Utils.findRequiredViewAsType(source, R.id.service_visit_record_ll, "field 'serviceVisitRecordLl'", LinearLayout.class);
    target.serviceVisitRecordTv = Utils.findRequiredViewAsType(source, R.id.service_visit_record_tv, "field 'serviceVisitRecordTv'", TextView.class);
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
    target.noRecordTv = null;
    target.serviceVisitRecordLl = null;
    target.serviceVisitRecordTv = null;
  }
}
