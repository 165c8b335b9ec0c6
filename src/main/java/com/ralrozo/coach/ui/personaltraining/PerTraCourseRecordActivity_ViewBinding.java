/*
 * Binds the activity's view fields to views found in a layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, and Utils
 * fails if a view is missing or of another type. unbind nulls every field and the stored target,
 * so it can succeed only once.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

/**
 * The target is held only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class PerTraCourseRecordActivity_ViewBinding<T extends PerTraCourseRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PerTraCourseRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that Utils puts in its error when the id is not
        // found or the view has a different type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
        target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
        target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
        target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvAddAction = Utils.findRequiredViewAsType(source, R.id.tv_add_action, "field 'tvAddAction'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
        target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tvVenueName'", TextView.class);
        target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
        target.tvSummaryNum = Utils.findRequiredViewAsType(source, R.id.tv_summary_num, "field 'tvSummaryNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that touches these activity fields sees null instead of the views.
        target.rvContent = null;
        target.vStateLayout = null;
        target.vSmartRefreshLayout = null;
        target.llSummary = null;
        target.tvSend = null;
        target.tvAddAction = null;
        target.tvProjectName = null;
        target.tvProgress = null;
        target.tvUserName = null;
        target.tvCoachName = null;
        target.tvVenueName = null;
        target.etSummary = null;
        target.tvSummaryNum = null;
    }
}
