/*
 * Connects ScheduleTimeActivity's annotated view fields to its layout and disconnects them again.
 * The constructor looks up each id in the source view and stores the result on the target. unbind
 * sets every one of those fields to null and then drops the target.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class ScheduleTimeActivity_ViewBinding<T extends ScheduleTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from the layout. The typed lookups also throw if the
   * view is not of the expected class. The legend swatch fields are plain View, so they need no
   * cast.
   */
  @UiThread
  public ScheduleTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBetweenDays = Utils.findRequiredViewAsType(source, R.id.tv_between_days, "field 'tvBetweenDays'", TextView.class);
    target.tvSeeNextWeek = Utils.findRequiredViewAsType(source, R.id.tv_see_next_week, "field 'tvSeeNextWeek'", TextView.class);
    target.rvDays = Utils.findRequiredViewAsType(source, R.id.rv_days, "field 'rvDays'", SRecyclerView.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", SRecyclerView.class);
    target.rvHours = Utils.findRequiredViewAsType(source, R.id.rv_hours, "field 'rvHours'", SRecyclerView.class);
    target.vWorkTime = Utils.findRequiredView(source, R.id.v_work_time, "field 'vWorkTime'");
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.vPertraTime = Utils.findRequiredView(source, R.id.v_pertra_time, "field 'vPertraTime'");
    target.tvPertraTime = Utils.findRequiredViewAsType(source, R.id.tv_pertra_time, "field 'tvPertraTime'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.vCourseTime = Utils.findRequiredView(source, R.id.v_course_time, "field 'vCourseTime'");
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.vCampTime = Utils.findRequiredView(source, R.id.v_camp_time, "field 'vCampTime'");
    target.tvCampTime = Utils.findRequiredViewAsType(source, R.id.tv_camp_time, "field 'tvCampTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBetweenDays = null;
    target.tvSeeNextWeek = null;
    target.rvDays = null;
    target.rvSchedule = null;
    target.rvHours = null;
    target.vWorkTime = null;
    target.tvWorkTime = null;
    target.vPertraTime = null;
    target.tvPertraTime = null;
    target.llTips = null;
    target.vCourseTime = null;
    target.tvCourseTime = null;
    target.vCampTime = null;
    target.tvCampTime = null;

    // Clearing the target here is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
