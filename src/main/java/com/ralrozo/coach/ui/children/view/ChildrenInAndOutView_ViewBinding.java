/*
 * Connects the ChildrenInAndOutView fields to the views in its layout by id, and disconnects them
 * again. The constructor looks up each id under source and assigns the match to the target's
 * package-visible field. findRequiredViewAsType throws if a view is absent or of another type,
 * naming the field in its message. unbind nulls every field and then the target.
 */
package com.ralrozo.coach.ui.children.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.view.SNestedScrollView;

public class ChildrenInAndOutView_ViewBinding<T extends ChildrenInAndOutView> implements Unbinder {
  protected T target;

  @UiThread
  public ChildrenInAndOutView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", SRecyclerView.class);
    target.tvInVenueNum = Utils.findRequiredViewAsType(source, R.id.tv_in_venue_num, "field 'tvInVenueNum'", TextView.class);
    target.llChangeStore = Utils.findRequiredViewAsType(source, R.id.ll_change_store, "field 'llChangeStore'", LinearLayout.class);
    target.vStateLayoutContent = Utils.findRequiredViewAsType(source, R.id.v_state_layout_content, "field 'vStateLayoutContent'", StateLayout.class);
    target.vStateLayoutChild = Utils.findRequiredViewAsType(source, R.id.v_state_layout_child, "field 'vStateLayoutChild'", StateLayout.class);
    target.vStateLayoutAll = Utils.findRequiredViewAsType(source, R.id.v_state_layout_all, "field 'vStateLayoutAll'", StateLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", SNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearch = null;
    target.tvStore = null;
    target.rvContent = null;
    target.rvChild = null;
    target.tvInVenueNum = null;
    target.llChangeStore = null;
    target.vStateLayoutContent = null;
    target.vStateLayoutChild = null;
    target.vStateLayoutAll = null;
    target.nsvContent = null;

    // Dropping the target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
