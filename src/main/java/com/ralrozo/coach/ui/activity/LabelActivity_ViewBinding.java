/*
 * Binds LabelActivity's rv_content and tv_add fields to views found under a source view, and
 * clears them again on unbind. The constructor must run before the activity touches those fields,
 * and unbind may run only once.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class LabelActivity_ViewBinding<T extends LabelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LabelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", SRecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;
    target.tv_add = null;

    this.target = null;
  }
}
