/*
 * Wires MeFragment's view fields. The constructor looks each id up in the inflated source view and
 * assigns the result to the matching package-visible field, and unbind sets them all back to null.
 * ButterKnife.bind creates it and returns it as the Unbinder that MeFragment releases in
 * onDestroyView.
 */
package com.ralrozo.coach.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.myLufenLl = Utils.findRequiredViewAsType(source, R.id.myLufenLl, "field 'myLufenLl'", LinearLayout.class);
    // vTip is declared as a plain View, so only its presence is checked, not its type.
    target.vTip = Utils.findRequiredView(source, R.id.v_tip, "field 'vTip'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.ll_today_grant_fishing = Utils.findRequiredViewAsType(source, R.id.ll_today_grant_fishing, "field 'll_today_grant_fishing'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.llMiniPertra = Utils.findRequiredViewAsType(source, R.id.ll_mini_pertra, "field 'llMiniPertra'", LinearLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPt = Utils.findRequiredViewAsType(source, R.id.tv_pt, "field 'tvPt'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.llAlbum = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
    target.llList1 = Utils.findRequiredViewAsType(source, R.id.ll_list1, "field 'llList1'", LinearLayout.class);
    target.llList2 = Utils.findRequiredViewAsType(source, R.id.ll_list2, "field 'llList2'", LinearLayout.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.myLufenTv = Utils.findRequiredViewAsType(source, R.id.myLufenTv, "field 'myLufenTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.llSetting = null;
    target.myLufenLl = null;
    target.vTip = null;
    target.tvState = null;
    target.llState = null;
    target.ll_today_grant_fishing = null;
    target.tvStore = null;
    target.llMiniPertra = null;
    target.tvSale = null;
    target.tvPt = null;
    target.tvGroup = null;
    target.llAlbum = null;
    target.llList1 = null;
    target.llList2 = null;
    target.tvPhotoNum = null;
    target.myLufenTv = null;

    // Dropping the fragment reference lets the fragment be collected and arms the check above.
    this.target = null;
  }
}
