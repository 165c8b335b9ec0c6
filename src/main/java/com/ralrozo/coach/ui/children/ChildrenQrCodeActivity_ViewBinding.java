/*
 * Assigns ChildrenQrCodeActivity's six view fields from views found by id in the source view, and
 * nulls them in unbind. Each lookup throws when its id is missing or the view has the wrong type,
 * and the error names the field.
 */
package com.ralrozo.coach.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class ChildrenQrCodeActivity_ViewBinding<T extends ChildrenQrCodeActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ChildrenQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llSaveQrcode = Utils.findRequiredViewAsType(source, R.id.ll_save_qrcode, "field 'llSaveQrcode'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivQrcode = null;
    target.ivClose = null;
    target.tvSave = null;
    target.llSaveQrcode = null;
    target.tvId = null;

    this.target = null;
  }
}
