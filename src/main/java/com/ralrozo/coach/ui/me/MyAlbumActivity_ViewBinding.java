/*
 * Looks up the three views of MyAlbumActivity by id in the source view and stores them in the
 * activity's fields, failing with the field name when a view is missing or of the wrong type, and
 * clears those fields again on unbind.
 */
package com.ralrozo.coach.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class MyAlbumActivity_ViewBinding<T extends MyAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;

    this.target = null;
  }
}
