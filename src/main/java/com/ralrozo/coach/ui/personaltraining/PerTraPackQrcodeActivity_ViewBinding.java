/*
 * Connects PerTraPackQrcodeActivity's annotated view fields to views in the inflated layout, and
 * clears them again. ButterKnife.bind in the activity's onCreate creates it, and the constructor
 * finds each id under source, checks its type and assigns it to target. unbind nulls every one of
 * those fields and then the stored target, so the activity's views cannot be reached through this
 * object afterwards.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class PerTraPackQrcodeActivity_ViewBinding<T extends PerTraPackQrcodeActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks bindings that have already been cleared.
   */
  protected T target;

  @UiThread
  public PerTraPackQrcodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", SRecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.tvShareTel = Utils.findRequiredViewAsType(source, R.id.tv_share_tel, "field 'tvShareTel'", TextView.class);
    target.tvShareStore = Utils.findRequiredViewAsType(source, R.id.tv_share_store, "field 'tvShareStore'", TextView.class);
    target.ivShareQrcode = Utils.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'ivShareQrcode'", ImageView.class);
    target.llShareContent = Utils.findRequiredViewAsType(source, R.id.ll_share_content, "field 'llShareContent'", LinearLayout.class);
    target.llShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'llShareBg'", LinearLayout.class);
    target.ivShareHead = Utils.findRequiredViewAsType(source, R.id.iv_share_head, "field 'ivShareHead'", SCircleImageView.class);
    target.tvPackTitle = Utils.findRequiredViewAsType(source, R.id.tv_pack_title, "field 'tvPackTitle'", TextView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call therefore fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQrcode = null;
    target.llQrcode = null;
    target.llWechat = null;
    target.llLocal = null;
    target.rvTitle = null;
    target.rvContent = null;
    target.tvShareName = null;
    target.tvShareTel = null;
    target.tvShareStore = null;
    target.ivShareQrcode = null;
    target.llShareContent = null;
    target.llShareBg = null;
    target.ivShareHead = null;
    target.tvPackTitle = null;
    target.vStateLayout = null;

    // Clearing target here is what makes any later unbind call throw.
    this.target = null;
  }
}
