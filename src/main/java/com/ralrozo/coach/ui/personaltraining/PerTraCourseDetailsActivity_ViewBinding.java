/*
 * Connects the activity's annotated view fields to views found by id in the bound layout, and
 * later clears them again. The constructor looks up each id and assigns the view to the matching
 * field; ButterKnife's required lookups fail at once if a view is missing or has the wrong type.
 * unbind sets every field back to null so the activity no longer holds the views. Construction
 * must come first, and unbind may run only once, because a second call finds no target and throws.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SDViewPager;

public class PerTraCourseDetailsActivity_ViewBinding<T extends PerTraCourseDetailsActivity> implements Unbinder
{
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public PerTraCourseDetailsActivity_ViewBinding(T target, View view)
    {
        this.target = target;

        // Each lookup names its field in the description, so a failure message points to the
        // annotated member.
        target.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvIsProgress = Utils.findRequiredViewAsType(view, R.id.tv_is_progress, "field 'tvIsProgress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlanTips = Utils.findRequiredViewAsType(view, R.id.tv_plan_tips, "field 'tvPlanTips'", TextView.class);
        target.llPlan = Utils.findRequiredViewAsType(view, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
        target.vpgContent = Utils.findRequiredViewAsType(view, R.id.vpg_content, "field 'vpgContent'", SDViewPager.class);
        target.tvTab0 = Utils.findRequiredViewAsType(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
        // The three underline views are looked up without a type, since their fields are plain
        // View.
        target.vTab0 = Utils.findRequiredView(view, R.id.v_tab0, "field 'vTab0'");
        target.llTab0 = Utils.findRequiredViewAsType(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
        target.tvTab1 = Utils.findRequiredViewAsType(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.vTab1 = Utils.findRequiredView(view, R.id.v_tab1, "field 'vTab1'");
        target.llTab1 = Utils.findRequiredViewAsType(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        target.tvTab2 = Utils.findRequiredViewAsType(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.vTab2 = Utils.findRequiredView(view, R.id.v_tab2, "field 'vTab2'");
        target.llTab2 = Utils.findRequiredViewAsType(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;

        // Rejects a second unbind, because the target was already cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvProjectName = null;
        target.tvIsProgress = null;
        target.tvName = null;
        target.tvPlanTips = null;
        target.llPlan = null;
        target.vpgContent = null;
        target.tvTab0 = null;
        target.vTab0 = null;
        target.llTab0 = null;
        target.tvTab1 = null;
        target.vTab1 = null;
        target.llTab1 = null;
        target.tvTab2 = null;
        target.vTab2 = null;
        target.llTab2 = null;

        // Dropping the target last marks this binding as cleared.
        this.target = null;
    }
}
