/*
 * Binds WorkspaceFragment's five annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor fills the fields once; unbind nulls
 * them and drops the target, so it may be called only once per binding.
 */
package com.ralrozo.coach.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class WorkspaceFragment_ViewBinding<T extends WorkspaceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WorkspaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // vStatusbar needs no cast since it is a plain View; the others are checked against
    // SRecyclerView, and a missing id fails at once with the quoted field name in the message.
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", SRecyclerView.class);
    target.rvVenueServices = Utils.findRequiredViewAsType(source, R.id.rv_venue_services, "field 'rvVenueServices'", SRecyclerView.class);
    target.rvPerTra = Utils.findRequiredViewAsType(source, R.id.rv_per_tra, "field 'rvPerTra'", SRecyclerView.class);
    target.rvCamp = Utils.findRequiredViewAsType(source, R.id.rv_camp, "field 'rvCamp'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vStatusbar = null;
    target.rvCommon = null;
    target.rvVenueServices = null;
    target.rvPerTra = null;
    target.rvCamp = null;

    this.target = null;
  }
}
