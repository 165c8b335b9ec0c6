/*
 * Routes a workbench menu title to a screen. The title is compared in a fixed order against
 * localized string resources, and the first match opens its activity or, for the fishing guide,
 * shows a dialog. Every route is gated on a stored sysUserId.
 */
package com.ralrozo.coach.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.CourseCommentsActivity;
import com.ralrozo.coach.ui.activity.MatchMemberActivity;
import com.ralrozo.coach.ui.activity.MemberManagementActivity;
import com.ralrozo.coach.ui.activity.QrCodeActivity;
import com.ralrozo.coach.ui.activity.ScheduleTimeActivity;
import com.ralrozo.coach.ui.children.ChildrenInAndOutMainActivity;
import com.ralrozo.coach.ui.dialog.FishingGuideDialog;
import com.ralrozo.coach.ui.packagereduction.PackageReductionActivity;
import com.ralrozo.coach.ui.personaltraining.PerTraSaleActivity;
import com.ralrozo.coach.ui.personaltraining.UnlimitedMemberActivity;
import com.ralrozo.coach.ui.trainingcamp.TrainingCampListActivity;
import com.ralrozo.slibrary.utils.SToast;

/**
 * 工作台菜单跳转：按菜单标题打开对应页面
 */
public class MenuIntentManager {

    /**
     * Titles must equal the localized strings exactly, e.g. by being built from the same R.string
     * ids; a title that matches none of the eleven cases does nothing and shows no message.
     */
    public static void toActivity(Activity activity, String title) {
        // A null activity or an empty title returns before the certification check, so no toast
        // appears.
        if (activity == null || TextUtils.isEmpty(title)) {
            return;
        }
        // 只有认证教练可用
        if (TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {
            SToast.show(activity.getString(R.string.you_are_not_a_certified_coach));
            return;
        }
        if (title.equals(activity.getString(R.string.enter_the_venue_qr_code))) {             //进场码
            QrCodeActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.scheduling))) {                    //排班
            ScheduleTimeActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.member_management))) {             //会员管理
            MemberManagementActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.member_evaluation))) {             //会员评价
            CourseCommentsActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.member_of_the_match))) {           //赛事会员
            MatchMemberActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.fishing_guide))) {                 //钓鱼指引
            // This is the only branch that stays on the current screen: the dialog opens over the
            // given activity.
            new FishingGuideDialog(activity).show();
        } else if (title.equals(activity.getString(R.string.parents_and_children_in_and_out_of_the_museum))) { //亲子出入馆
            ChildrenInAndOutMainActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.unlimited_appointment_member))) {  //无限预约会员
            UnlimitedMemberActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.per_tra_sale))) {                  //私教销售
            PerTraSaleActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.price_reduction_of_per_package))) { //私教包减价
            PackageReductionActivity.newInstance(activity);
        } else if (title.equals(activity.getString(R.string.training_camp_sign_in))) {         //训练营签到
            TrainingCampListActivity.newInstance(activity);
        }
    }
}
