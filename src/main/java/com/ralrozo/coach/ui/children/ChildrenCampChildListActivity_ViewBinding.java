/*
 * Assigns ChildrenCampChildListActivity's five view fields from views found by id in a source
 * view, and nulls them again in unbind. The constructor must run before those fields are used.
 */
package com.ralrozo.coach.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class ChildrenCampChildListActivity_ViewBinding<T extends ChildrenCampChildListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChildrenCampChildListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.ivClose = null;

    this.target = null;
  }
}
