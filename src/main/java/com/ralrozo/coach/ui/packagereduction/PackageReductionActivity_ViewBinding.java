/*
 * Connects the twelve view fields of PackageReductionActivity to their layout ids, and disconnects
 * them again. The constructor looks up each id under the source view and casts it to the field's
 * type; findRequiredViewAsType fails with the quoted field name if the view is missing or has the
 * wrong type. unbind sets every field and the stored target to null, so calling it a second time
 * throws.
 */
package com.ralrozo.coach.ui.packagereduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class PackageReductionActivity_ViewBinding<T extends PackageReductionActivity> implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null means the bindings have already
   * been cleared.
   */
  protected T target;

  @UiThread
  public PackageReductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every @BindView field of the activity is assigned here; a field added there but not here
    // would stay null.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SCircleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llAddUser = Utils.findRequiredViewAsType(source, R.id.ll_add_user, "field 'llAddUser'", LinearLayout.class);
    target.ivSelectHead = Utils.findRequiredViewAsType(source, R.id.iv_select_head, "field 'ivSelectHead'", SCircleImageView.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    target.tvSelectPhone = Utils.findRequiredViewAsType(source, R.id.tv_select_phone, "field 'tvSelectPhone'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvPrice = null;
    target.llAddUser = null;
    target.ivSelectHead = null;
    target.tvSelectName = null;
    target.tvSelectPhone = null;
    target.llUser = null;
    target.llSelect = null;
    target.rvContent = null;
    target.tvSend = null;
    target.tvName = null;
    target.vStateLayout = null;

    // Dropping the reference lets the activity be collected and makes any later unbind call throw.
    this.target = null;
  }
}
