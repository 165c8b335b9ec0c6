/*
 * Connects StoreListFragment's title, tab, pager and city-container fields to the views in its
 * inflated layout, and clears them on unbind. ButterKnife.bind in onCreateView creates it, and
 * onDestroyView releases it.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SDViewPager;

public class StoreListFragment_ViewBinding<T extends StoreListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has the wrong type, and the message
    // names the field.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    // The underline fields are typed View, so they are fetched without a type check.
    target.vLineTab0 = Utils.findRequiredView(source, R.id.v_line_tab0, "field 'vLineTab0'");
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.vLineTab1 = Utils.findRequiredView(source, R.id.v_line_tab1, "field 'vLineTab1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.llChangeCity = Utils.findRequiredViewAsType(source, R.id.ll_change_city, "field 'llChangeCity'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the fragment keeps no references to the destroyed views.
    target.title_tv = null;
    target.left_iv = null;
    target.vpg_content = null;
    target.tvTab0 = null;
    target.vLineTab0 = null;
    target.llTab0 = null;
    target.tvTab1 = null;
    target.vLineTab1 = null;
    target.llTab1 = null;
    target.llChangeCity = null;
  }
}
