/*
 * Wires the views of a MemberMainActivity layout into the activity's fields and later clears them
 * again. The constructor receives the activity and the root view to search. It looks up each id
 * under that root and assigns the result straight into the activity's package-visible fields.
 * unbind then sets every one of those fields back to null. The binding must be built before the
 * activity touches these fields, and unbind may run at most once; after that the instance holds no
 * target.
 */
package com.ralrozo.coach.ui.membermain;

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

public class MemberMainActivity_ViewBinding<T extends MemberMainActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MemberMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent under source
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // ids therefore fails here at bind time, not later as a null field.
    target.vpgContent = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpgContent'", SDViewPager.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    // vTab0, vTab1 and vTab2 are bound as plain View with no type check, so any view type in the
    // layout satisfies them.
    target.vTab0 = Utils.findRequiredView(source, R.id.v_tab0, "field 'vTab0'");
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.vTab1 = Utils.findRequiredView(source, R.id.v_tab1, "field 'vTab1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    // tvAddRecord is bound as an ImageView, so tv_add_record in the layout must be an ImageView or
    // a subclass, whatever its prefix suggests.
    target.tvAddRecord = Utils.findRequiredViewAsType(source, R.id.tv_add_record, "field 'tvAddRecord'", ImageView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvAppointCount = Utils.findRequiredViewAsType(source, R.id.tv_appoint_count, "field 'tvAppointCount'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.vTab2 = Utils.findRequiredView(source, R.id.v_tab2, "field 'vTab2'");
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves this.target null, so a second call throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpgContent = null;
    target.tvTab0 = null;
    target.vTab0 = null;
    target.llTab0 = null;
    target.tvTab1 = null;
    target.vTab1 = null;
    target.llTab1 = null;
    target.tvAddRecord = null;
    target.llTabs = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvTicketCount = null;
    target.tvOrderCount = null;
    target.tvAppointCount = null;
    target.tvTab2 = null;
    target.vTab2 = null;
    target.llTab2 = null;
    target.ivPen = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
