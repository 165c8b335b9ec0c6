/*
 * Connects the home screen views of HomeFragment to their layout ids when binding and releases
 * them on unbind. The constructor looks up every field in source. unbind sets the same fields to
 * null and then drops the target. The two lists must change together whenever a bound field is
 * added or removed, because a field left out of unbind keeps its view reachable from the fragment
 * after unbinding.
 */
package com.ralrozo.coach.ui.fragment;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        // The target is kept so unbind can reach it later; clearing it is what marks the bindings
        // as released.
        this.target = target;

        // vStatusbar and homeFaqV use findRequiredView, which returns a plain View with no class
        // check. Every other field is cast to the class passed in, so swapping a widget type in
        // the layout makes the bind fail here rather than later.
        target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", SRecyclerView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
        // The field keeps the snake_case name v_state_layout; the quoted name in each lookup is
        // used only in the error message when that lookup fails.
        target.v_state_layout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'v_state_layout'", StateLayout.class);
        target.homeFaqV = Utils.findRequiredView(source, R.id.home_faq_v, "field 'homeFaqV'");
        // Every lookup here is required, so a layout that lacked any one id, for example
        // ll_mini_step, would make the whole bind throw rather than leave that single field null.
        target.tvMiniState = Utils.findRequiredViewAsType(source, R.id.tv_mini_state, "field 'tvMiniState'", TextView.class);
        target.ivMiniHead = Utils.findRequiredViewAsType(source, R.id.iv_mini_head, "field 'ivMiniHead'", SCircleImageView.class);
        target.tvMiniName = Utils.findRequiredViewAsType(source, R.id.tv_mini_name, "field 'tvMiniName'", TextView.class);
        target.tvMiniClass = Utils.findRequiredViewAsType(source, R.id.tv_mini_class, "field 'tvMiniClass'", TextView.class);
        target.tvMiniAdd = Utils.findRequiredViewAsType(source, R.id.tv_mini_add, "field 'tvMiniAdd'", TextView.class);
        // iv_mini_call and ll_mini_step also keep snake_case names, and renaming either field in
        // HomeFragment means renaming it here and in unbind.
        target.iv_mini_call = Utils.findRequiredViewAsType(source, R.id.iv_mini_call, "field 'iv_mini_call'", ImageView.class);
        target.ivMiniTime = Utils.findRequiredViewAsType(source, R.id.iv_mini_time, "field 'ivMiniTime'", ImageView.class);
        target.tvMiniBtn = Utils.findRequiredViewAsType(source, R.id.tv_mini_btn, "field 'tvMiniBtn'", TextView.class);
        target.llMiniBtn = Utils.findRequiredViewAsType(source, R.id.ll_mini_btn, "field 'llMiniBtn'", LinearLayout.class);
        target.llMiniPertraInfo = Utils.findRequiredViewAsType(source, R.id.ll_mini_pertra_info, "field 'llMiniPertraInfo'", LinearLayout.class);
        target.tvMiniPertraNull = Utils.findRequiredViewAsType(source, R.id.tv_mini_pertra_null, "field 'tvMiniPertraNull'", TextView.class);
        target.llMiniPertra = Utils.findRequiredViewAsType(source, R.id.ll_mini_pertra, "field 'llMiniPertra'", LinearLayout.class);
        target.ll_mini_step = Utils.findRequiredViewAsType(source, R.id.ll_mini_step, "field 'll_mini_step'", LinearLayout.class);
        target.tvPertraDetails = Utils.findRequiredViewAsType(source, R.id.tv_pertra_details, "field 'tvPertraDetails'", TextView.class);
        // The Xin1 and Xin2 groups each bind a tip text, a content text and their container layout
        // in the same order.
        target.tvXin1Tip = Utils.findRequiredViewAsType(source, R.id.tv_xin1_tip, "field 'tvXin1Tip'", TextView.class);
        target.tvXin1Content = Utils.findRequiredViewAsType(source, R.id.tv_xin1_content, "field 'tvXin1Content'", TextView.class);
        target.llXin1 = Utils.findRequiredViewAsType(source, R.id.ll_xin1, "field 'llXin1'", LinearLayout.class);
        target.tvXin2Tip = Utils.findRequiredViewAsType(source, R.id.tv_xin2_tip, "field 'tvXin2Tip'", TextView.class);
        target.tvXin2Content = Utils.findRequiredViewAsType(source, R.id.tv_xin2_content, "field 'tvXin2Content'", TextView.class);
        target.llXin2 = Utils.findRequiredViewAsType(source, R.id.ll_xin2, "field 'llXin2'", LinearLayout.class);
        target.tvMyCourses = Utils.findRequiredViewAsType(source, R.id.tv_my_courses, "field 'tvMyCourses'", TextView.class);
        // ivQrcode is the last binding; any new field also needs a matching null assignment in
        // unbind.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets the target to null, so a second call throws IllegalStateException
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared in the order they were bound, 27 in all, so a missing one stands out
        // against the constructor.
        target.vStatusbar = null;
        target.rvDay = null;
        target.rvContent = null;
        target.v_state_layout = null;
        target.homeFaqV = null;
        target.tvMiniState = null;
        target.ivMiniHead = null;
        target.tvMiniName = null;
        target.tvMiniClass = null;
        target.tvMiniAdd = null;
        target.iv_mini_call = null;
        target.ivMiniTime = null;
        target.tvMiniBtn = null;
        target.llMiniBtn = null;
        target.llMiniPertraInfo = null;
        target.tvMiniPertraNull = null;
        target.llMiniPertra = null;
        target.ll_mini_step = null;
        target.tvPertraDetails = null;
        target.tvXin1Tip = null;
        target.tvXin1Content = null;
        target.llXin1 = null;
        target.tvXin2Tip = null;
        target.tvXin2Content = null;
        target.llXin2 = null;
        target.tvMyCourses = null;
        target.ivQrcode = null;

        // Dropping the target last is what makes a later unbind fail the check above.
        this.target = null;
    }
}
