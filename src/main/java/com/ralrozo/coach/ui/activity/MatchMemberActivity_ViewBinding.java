/*
 * ButterKnife binder for MatchMemberActivity. The constructor finds each tab label, underline and
 * container in the source view and assigns them to the target's fields, failing with the quoted
 * field name if a required view is missing or has the wrong type. unbind nulls those fields and
 * drops the target, so the activity no longer holds the views after unbinding.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class MatchMemberActivity_ViewBinding<T extends MatchMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MatchMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvText0 = Utils.findRequiredViewAsType(source, R.id.tv_text0, "field 'tvText0'", TextView.class);
    target.vLine0 = Utils.findRequiredView(source, R.id.v_line0, "field 'vLine0'");
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvText0 = null;
    target.vLine0 = null;
    target.llTab0 = null;
    target.tvText1 = null;
    target.vLine1 = null;
    target.llTab1 = null;

    this.target = null;
  }
}
