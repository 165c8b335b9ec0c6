/*
 * Binds the twelve views of MiniPtCourseDetailActivity from the content view and clears them on
 * unbind. Eleven of them are text views and one is an image view. Construction looks each view up
 * by id and casts it. unbind nulls the same twelve fields, so the activity can no longer reach
 * those views through its fields.
 */
package com.ralrozo.coach.ui.minipertra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;

public class MiniPtCourseDetailActivity_ViewBinding<T extends MiniPtCourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MiniPtCourseDetailActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the fields assigned here and can tell whether it has already run.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class,
    // with the quoted field name in the error text. A layout change that drops one of these views
    // therefore fails at bind time.
    target.miniPTCourseName = Utils.findRequiredViewAsType(source, R.id.miniPTCourseName, "field 'miniPTCourseName'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.miniPTCourseTimeTv = Utils.findRequiredViewAsType(source, R.id.miniPTCourseTimeTv, "field 'miniPTCourseTimeTv'", TextView.class);
    target.miniPTKcalDw = Utils.findRequiredViewAsType(source, R.id.miniPTKcalDw, "field 'miniPTKcalDw'", TextView.class);
    target.miniPTKcalTv = Utils.findRequiredViewAsType(source, R.id.miniPTKcalTv, "field 'miniPTKcalTv'", TextView.class);
    target.introductionCourseTv = Utils.findRequiredViewAsType(source, R.id.introductionCourseTv, "field 'introductionCourseTv'", TextView.class);
    target.suitableCrowdTv = Utils.findRequiredViewAsType(source, R.id.suitableCrowdTv, "field 'suitableCrowdTv'", TextView.class);
    target.specialExplanationTv = Utils.findRequiredViewAsType(source, R.id.specialExplanationTv, "field 'specialExplanationTv'", TextView.class);
    target.usingInstrumentsToolsTv = Utils.findRequiredViewAsType(source, R.id.usingInstrumentsToolsTv, "field 'usingInstrumentsToolsTv'", TextView.class);
    target.trainPreparationTv = Utils.findRequiredViewAsType(source, R.id.trainPreparationTv, "field 'trainPreparationTv'", TextView.class);
    target.breathTv = Utils.findRequiredViewAsType(source, R.id.breathTv, "field 'breathTv'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target before the fields makes unbind one-shot: a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching reset in this list, or the activity
    // keeps it after unbind.
    target.miniPTCourseName = null;
    target.ivTime = null;
    target.miniPTCourseTimeTv = null;
    target.miniPTKcalDw = null;
    target.miniPTKcalTv = null;
    target.introductionCourseTv = null;
    target.suitableCrowdTv = null;
    target.specialExplanationTv = null;
    target.usingInstrumentsToolsTv = null;
    target.trainPreparationTv = null;
    target.breathTv = null;
    target.tvRule = null;
  }
}
