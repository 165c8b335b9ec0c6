/*
 * Binds each training camp sign-up record to one list row, filling the status label, the course
 * name with its lesson count, the sign-up ratio, the count of make-up lessons and the allotment
 * ID. The label is recolored according to the lesson status. A tap on the row goes to the item
 * click listener held by the base adapter, together with the row's position and item.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CampSignInfoModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 我的训练营
 */

public class TrainingCampAdapter extends SSimpleRecyclerAdapter<CampSignInfoModel> {

    public TrainingCampAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_training_camp;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final CampSignInfoModel model) {
        TextView tvLabel = holder.get(R.id.tv_label);
        TextView tvCourseName = holder.get(R.id.tv_course_name);
        TextView tvUserNum = holder.get(R.id.tv_user_num);
        TextView tvMakeUp = holder.get(R.id.tv_user_make_up_lesson);
        TextView tvUserId = holder.get(R.id.tv_user_id);
        View lineV = holder.get(R.id.line_top_v);

        // The top divider is shown only above the first row, so it appears once at the head of the
        // list and never between rows.
        lineV.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvLabel.setText(model.getLessonStatusName());
        tvUserId.setText("ID:" + model.getCampAllotId());
        // For example, a course "Yoga" with 8 lessons reads "Yoga(8", followed by the R.string.jie
        // text and ")".
        tvCourseName.setText(model.getCourseName() + "(" + model.getLessonNum() + MyApplication.getInstance().getString(R.string.jie) + ")");
        // Both counts are turned into strings before formatting, so 5 signed up out of 20 in total
        // are passed as "5" and "20".
        tvUserNum.setText(String.format(MyApplication.getInstance().getString(R.string.the_registration_number), model.getSignupCount() + "", model.getTotalNum() + ""));
        tvMakeUp.setText(String.format(MyApplication.getInstance().getString(R.string.number_of_classes_to_be_made_up), model.getMissedCount() + ""));

        // Only statuses 0, 1 and 2 restyle the label; any other value leaves the background and
        // text color that the recycled row already had.
        if (model.getLessonStatus() == 0) {
            tvLabel.setBackground(BackgroundLibUtil.getF5f5f54());
            tvLabel.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
        } else if (model.getLessonStatus() == 1) {
            tvLabel.setBackground(BackgroundLibUtil.getTipLightGreen4());
            tvLabel.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_dark_green));
        } else if (model.getLessonStatus() == 2) {
            tvLabel.setBackground(BackgroundLibUtil.getTipLightOrange4());
            tvLabel.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.theme_backgroud_dark));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and with none set a tap does nothing. The position
                // reported is the one captured when the row was bound.
                if (onItemClickListener != null) {
                    OnItemClickListener listener = onItemClickListener;
                    listener.onClick(position, v, getItem(position));
                }
            }
        });
    }

}
