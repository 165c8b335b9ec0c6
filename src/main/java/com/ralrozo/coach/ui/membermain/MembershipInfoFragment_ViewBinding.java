/*
 * Binds the three clickable rows of a MembershipInfoFragment view into its fields, and unbind
 * clears them again. unbind works once; a second call throws because target is already null.
 */
package com.ralrozo.coach.ui.membermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class MembershipInfoFragment_ViewBinding<T extends MembershipInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MembershipInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each row must exist under source as a LinearLayout, or the lookup throws an exception naming
    // the field.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llFish = Utils.findRequiredViewAsType(source, R.id.ll_fish, "field 'llFish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llInfo = null;
    target.llData = null;
    target.llFish = null;

    this.target = null;
  }
}
