/*
 * Connects the annotated fields of PerTraSaleActivity to views in a source view, and clears them
 * again. The constructor finds each id and casts it to the field's declared type. unbind nulls all
 * ten fields and drops the target, so it can succeed only once.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.view.STitle;

public class PerTraSaleActivity_ViewBinding<T extends PerTraSaleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PerTraSaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name when the id is absent. vStatusbar needs no
    // cast because it is declared as a plain View.
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", STitle.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.llMemberPertra = Utils.findRequiredViewAsType(source, R.id.ll_member_pertra, "field 'llMemberPertra'", LinearLayout.class);
    target.llMemberBind = Utils.findRequiredViewAsType(source, R.id.ll_member_bind, "field 'llMemberBind'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vStatusbar = null;
    target.title = null;
    target.llScan = null;
    target.llQrcode = null;
    target.llSale = null;
    target.llMemberPertra = null;
    target.llMemberBind = null;
    target.llContent = null;
    target.vStateLayout = null;
    target.clAll = null;

    // Dropping the reference keeps this binding from holding on to the activity.
    this.target = null;
  }
}
