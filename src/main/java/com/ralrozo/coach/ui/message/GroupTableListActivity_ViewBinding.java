/*
 * Connects GroupTableListActivity's annotated view fields to the views in its layout, then clears
 * them again. The constructor looks up each id under the given root view and casts the view to the
 * field's type. findRequiredViewAsType fails at that point if an id is missing or has another
 * type, and names the field in its message. unbind nulls the same fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class GroupTableListActivity_ViewBinding<T extends GroupTableListActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how cleared bindings are
   * detected.
   */
  protected T target;

  @UiThread
  public GroupTableListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup needs the layout set by setContentView to contain the id, and ButterKnife.bind
    // runs this only after that call in onCreate.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_state_icon, "field 'ivStateIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
    target.tvConfirm = null;
    target.ivStateIcon = null;
    target.tvState = null;
    target.tvTip = null;

    this.target = null;
  }
}
