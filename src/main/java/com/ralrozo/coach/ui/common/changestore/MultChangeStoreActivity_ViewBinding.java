/*
 * Connects each view field of MultChangeStoreActivity to its view in the content layout and clears
 * them again on unbind. Each lookup uses the layout id of its field, and every view is required,
 * so binding fails at once with the field name if the layout lacks one. unbind sets every field
 * back to null and drops the activity reference, and a second call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SDViewPager;

public class MultChangeStoreActivity_ViewBinding<T extends MultChangeStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MultChangeStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.llChangeCity = Utils.findRequiredViewAsType(source, R.id.ll_change_city, "field 'llChangeCity'", LinearLayout.class);
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    // The underline fields are plain View, so the untyped lookup is used here and no cast check is
    // made.
    target.vLineTab0 = Utils.findRequiredView(source, R.id.v_line_tab0, "field 'vLineTab0'");
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.vLineTab1 = Utils.findRequiredView(source, R.id.v_line_tab1, "field 'vLineTab1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.vpgContent = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpgContent'", SDViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eleven bound fields are cleared, clBg included, so no view outlives the binding.
    target.leftIv = null;
    target.titleTv = null;
    target.llChangeCity = null;
    target.clBg = null;
    target.tvTab0 = null;
    target.vLineTab0 = null;
    target.llTab0 = null;
    target.tvTab1 = null;
    target.vLineTab1 = null;
    target.llTab1 = null;
    target.vpgContent = null;

    this.target = null;
  }
}
