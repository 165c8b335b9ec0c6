/*
 * Assigns MessageFragment's eight bound view fields from its inflated layout and clears them again
 * later. The constructor looks up each view by id, checking type where a specific class is needed.
 * unbind sets the same fields to null and drops the target, and it rejects a second call.
 */
package com.ralrozo.coach.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Views used only for visibility or layout are looked up without a type check; the rest must
    // match the class given.
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    target.tvMemberMessage = Utils.findRequiredViewAsType(source, R.id.tv_member_message, "field 'tvMemberMessage'", TextView.class);
    target.vLineMemberMessage = Utils.findRequiredView(source, R.id.v_line_member_message, "field 'vLineMemberMessage'");
    target.llMemberMessage = Utils.findRequiredViewAsType(source, R.id.ll_member_message, "field 'llMemberMessage'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.vLineNotice = Utils.findRequiredView(source, R.id.v_line_notice, "field 'vLineNotice'");
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vStatusbar = null;
    target.tvMemberMessage = null;
    target.vLineMemberMessage = null;
    target.llMemberMessage = null;
    target.tvNotice = null;
    target.vLineNotice = null;
    target.llNotice = null;
    target.flContent = null;

    this.target = null;
  }
}
