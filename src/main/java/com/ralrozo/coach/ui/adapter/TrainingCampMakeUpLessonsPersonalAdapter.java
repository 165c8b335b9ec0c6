/*
 * Binds each member of a make-up lesson to a row showing an avatar, a name and a make-up state
 * button. Tapping the avatar opens the member's homepage. The button passes its tap to the base
 * adapter's item click listener, which TrainingCampMakeUpLessonsAdapter sets so it can pass the
 * tap outward with the lesson attached.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.MakeUpLessonUserModel;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 我的训练营 -- 补课课程,个人
 */

public class TrainingCampMakeUpLessonsPersonalAdapter extends SSimpleRecyclerAdapter<MakeUpLessonUserModel> {

    public TrainingCampMakeUpLessonsPersonalAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_training_camp_make_up_lessons_personal;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final MakeUpLessonUserModel model) {
        ImageView ivImage = holder.get(R.id.iv_image);
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvSignIn = holder.get(R.id.tv_sign_in);

        // The head image path is expanded into a full picture address and loaded, with
        // R.mipmap.head_portrait as the placeholder until it arrives.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.head_portrait, ivImage);

        tvName.setText(model.getUserName());
        // Status 2 leaves the button enabled, with the R.string.not_make_up_a_missed_lesson text
        // and the theme style. Status 3 disables the button and gives it the
        // R.string.have_make_up_a_missed_lesson text and a gray style. Any other status keeps
        // whatever the recycled view last showed.
        if (model.getSignStatus() == 2) {
            tvSignIn.setEnabled(true);
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.not_make_up_a_missed_lesson));
            tvSignIn.setBackground(BackgroundLibUtil.getThemeMax());
            tvSignIn.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_66));
        } else if (model.getSignStatus() == 3) {
            tvSignIn.setEnabled(false);
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.have_make_up_a_missed_lesson));
            tvSignIn.setBackground(BackgroundLibUtil.getCcccccMax());
            tvSignIn.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.white));
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member homepage for this user's app user ID, from the hosting
                // activity.
                MemberHomepageActivity.newInstance(getActivity(), model.getAppUserId());
            }
        });

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled button under status 3 does not deliver clicks, so this listener only
                // fires for rows whose button is enabled.
                if (onItemClickListener != null) {
                    OnItemClickListener listener = onItemClickListener;
                    listener.onClick(position, v, getItem(position));
                }
            }
        });
    }
}
