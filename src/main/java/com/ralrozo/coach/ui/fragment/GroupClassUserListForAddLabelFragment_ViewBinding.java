/*
 * Binds the seatView id in the given root view to the fragment's seatTableView field, failing at
 * once if that view is absent or of another type. unbind clears the field and the target
 * reference, and a second unbind call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SeatTable;

public class GroupClassUserListForAddLabelFragment_ViewBinding<T extends GroupClassUserListForAddLabelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupClassUserListForAddLabelFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.seatTableView = Utils.findRequiredViewAsType(source, R.id.seatView, "field 'seatTableView'", SeatTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seatTableView = null;

    this.target = null;
  }
}
