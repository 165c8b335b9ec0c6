/*
 * Connects the four view fields of PackageReductionRecordActivity to their layout ids and
 * disconnects them again. The constructor casts each found view to its field's type and fails with
 * the quoted field name if a view is missing or mistyped. unbind sets the fields and the target to
 * null, after which a second call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.packagereduction;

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

public class PackageReductionRecordActivity_ViewBinding<T extends PackageReductionRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PackageReductionRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every @BindView field of the activity must be assigned here; a field added there but left
    // out here stays null.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.llContent = null;

    this.target = null;
  }
}
