/*
 * Sets the eight annotated view fields of a GroupChatInfoActivity by finding each id in the source
 * view, and sets them back to null in unbind. Each lookup uses findRequiredViewAsType, so a
 * missing id or a view of the wrong type fails the constructor.
 */
package com.ralrozo.coach.ui.tim.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weightapp.SwitchButton;

public class GroupChatInfoActivity_ViewBinding<T extends GroupChatInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupChatInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vSwitchButton = Utils.findRequiredViewAsType(source, R.id.v_switch_button, "field 'vSwitchButton'", SwitchButton.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivImageMine = Utils.findRequiredViewAsType(source, R.id.iv_image_mine, "field 'ivImageMine'", ImageView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vSwitchButton = null;
    target.rvContent = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivImageMine = null;
    target.tvOut = null;
    target.llHead = null;
    target.ivRight = null;

    // Clearing target drops the reference to the activity and marks this binding as already
    // cleared.
    this.target = null;
  }
}
