/*
 * Connects the activity's sixteen view fields to the views in its layout and disconnects them
 * again. The constructor looks up each id under source and casts the view to the field's type, and
 * unbind clears the same fields and then the stored target.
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
import com.ralrozo.coach.weight.SCircleImageView;

public class MemberHomepageActivity_ViewBinding<T extends MemberHomepageActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public MemberHomepageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // from the view tree or holds a different view type. A layout change that drops or retypes
        // one of these views therefore shows up here, at bind time. Assigning the fields directly
        // works because they are not private in the activity.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SCircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.tvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tvRisk'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.llRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);
        target.llDaily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'llDaily'", LinearLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llFish = Utils.findRequiredViewAsType(source, R.id.ll_fish, "field 'llFish'", LinearLayout.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.llSj = Utils.findRequiredViewAsType(source, R.id.ll_sj, "field 'llSj'", LinearLayout.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, any code in the activity that still uses one of these fields
        // gets a NullPointerException.
        target.ivImage = null;
        target.tvName = null;
        target.tvTel = null;
        target.ivPen = null;
        target.llTab = null;
        target.tvRisk = null;
        target.llInfo = null;
        target.llRisk = null;
        target.llDaily = null;
        target.llData = null;
        target.llBody = null;
        target.llContent = null;
        target.llFish = null;
        target.llGroup = null;
        target.llSj = null;
        target.ivSex = null;

        this.target = null;
    }
}
