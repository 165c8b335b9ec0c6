/*
 * Attaches and detaches the tabbed member screen's views. The constructor finds each required view
 * by id in the source view and assigns it to the activity's field, and unbind sets every field
 * back to null and drops the target. The vTab fields are plain View, so they use findRequiredView
 * without a cast, while the others are checked against their declared class. A missing id or a
 * mismatched type fails during lookup.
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
import com.ralrozo.coach.weight.SDViewPager;

public class GroupUserListActivity_ViewBinding<T extends GroupUserListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupUserListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpgContent = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpgContent'", SDViewPager.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    target.vTab0 = Utils.findRequiredView(source, R.id.v_tab0, "field 'vTab0'");
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.vTab1 = Utils.findRequiredView(source, R.id.v_tab1, "field 'vTab1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.vTab2 = Utils.findRequiredView(source, R.id.v_tab2, "field 'vTab2'");
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpgContent = null;
    target.tvTab0 = null;
    target.vTab0 = null;
    target.llTab0 = null;
    target.tvTab1 = null;
    target.vTab1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.vTab2 = null;
    target.llTab2 = null;

    this.target = null;
  }
}
