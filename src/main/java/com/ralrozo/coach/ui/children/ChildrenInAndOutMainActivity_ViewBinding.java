/*
 * Assigns ChildrenInAndOutMainActivity's view field from the view found by id in a source view,
 * and nulls it again in unbind.
 */
package com.ralrozo.coach.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class ChildrenInAndOutMainActivity_ViewBinding<T extends ChildrenInAndOutMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChildrenInAndOutMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    this.target = null;
  }
}
