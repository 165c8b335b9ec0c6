/*
 * Links a PackageReductionInfoDialog to its views and later releases them. The constructor looks
 * up eight ids in source and assigns each to the matching field of target. unbind sets all eight
 * fields and the stored target back to null.
 */
package com.ralrozo.coach.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class PackageReductionInfoDialog_ViewBinding<T extends PackageReductionInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PackageReductionInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the given field when the id is missing
    // or the view has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJie = Utils.findRequiredViewAsType(source, R.id.tv_jie, "field 'tvJie'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvJie = null;
    target.tvLabel = null;
    target.clContent = null;
    target.tvSubmit = null;
    target.tvTitle = null;

    // Clearing target here is what makes any later unbind call fail.
    this.target = null;
  }
}
