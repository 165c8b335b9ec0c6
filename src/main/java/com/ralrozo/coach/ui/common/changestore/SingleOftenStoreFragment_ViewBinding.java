/*
 * Connects SingleOftenStoreFragment's view fields to the views in its inflated layout and
 * disconnects them again. ButterKnife.bind in onCreateView creates it, and onDestroyView calls
 * unbind.
 */
package com.ralrozo.coach.ui.common.changestore;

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

public class SingleOftenStoreFragment_ViewBinding<T extends SingleOftenStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleOftenStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name labels the
    // failure.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.llContent = null;
  }
}
