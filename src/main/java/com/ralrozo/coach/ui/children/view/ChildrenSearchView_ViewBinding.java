/*
 * Connects the ChildrenSearchView fields to the views in its layout by id, and disconnects them
 * again. The constructor assigns each view found under source to the target's field, and
 * findRequiredViewAsType throws if one is absent or of another type. unbind nulls the five fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.children.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class ChildrenSearchView_ViewBinding<T extends ChildrenSearchView> implements Unbinder {
  protected T target;

  @UiThread
  public ChildrenSearchView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.etSearch = null;
    target.rvContent = null;
    target.vStateLayout = null;
    target.tvTip = null;

    this.target = null;
  }
}
