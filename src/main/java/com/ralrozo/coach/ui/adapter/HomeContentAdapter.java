/*
 * Binds each DateWeekSituation in the home schedule list to item_home_content. The model's type
 * string picks one of three layouts: "1" for a personal training class, "0" for a group class and
 * "2" for a training camp. Every row gets its time range and venue, and then only the section for
 * its type is shown. Row taps, and avatar-strip taps on group classes, go to the inherited
 * onItemClickListener with the bound position and item. The personal-training button opens the
 * course details screen directly instead.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.DateWeekSituation;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.personaltraining.PerTraCourseDetailsActivity;
import com.ralrozo.coach.weight.PileAvertView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends SSimpleRecyclerAdapter<DateWeekSituation> {
    public HomeContentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_home_content;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final DateWeekSituation model) {
        LinearLayout llContent = holder.get(R.id.ll_content);
        LinearLayout llPer = holder.get(R.id.ll_per);
        LinearLayout llGroup = holder.get(R.id.ll_group);
        LinearLayout llTrainingCamp = holder.get(R.id.ll_training_camp);
        LinearLayout llPerTraBtn = holder.get(R.id.ll_per_tra_btn);
        LinearLayout llBeike = holder.get(R.id.ll_beike);
        TextView tvTitle = holder.get(R.id.tv_title);
        TextView tvTime = holder.get(R.id.tv_time);
        TextView tvUser = holder.get(R.id.tv_user);
        TextView tvNum = holder.get(R.id.tv_num);
        TextView tvVenueName = holder.get(R.id.tv_venue_name);
        TextView tvNewClassNum = holder.get(R.id.tv_new_class_num);
        TextView tvRefundNum = holder.get(R.id.tv_refund_num);
        PileAvertView pileAvertView = holder.get(R.id.pileAvertView);

        // Joins the start and end strings with a hyphen, so "09:00" and "10:00" become
        // "09:00-10:00".
        tvTime.setText(model.getStartTimeStr() + "-" + model.getEndTimeStr());
        tvVenueName.setText(model.getVenueName());

        // The literal is compared with equals, so a null type matches no branch. Any value other
        // than "0", "1" or "2" leaves section visibility and the title as the recycled view last
        // had them.
        String type = model.getType();
        if ("1".equals(type)) {//私教课
            llPer.setVisibility(View.VISIBLE);
            llPerTraBtn.setVisibility(View.VISIBLE);
            llGroup.setVisibility(View.GONE);
            llTrainingCamp.setVisibility(View.GONE);
            tvUser.setText(model.getUserName());
            // Appends the completed-class count to the course name through a formatted string
            // resource. The count is passed as a String, so the placeholder receives text rather
            // than a number.
            tvTitle.setText(model.getCourseName() + String.format(MyApplication.getInstance().getContext().getString(R.string._have_been_num_classes_), String.valueOf(model.getHaveNum())));
            // Only this branch attaches a listener to llBeike. It opens
            // PerTraCourseDetailsActivity with the model's user project id and does not go through
            // onItemClickListener.
            llBeike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PerTraCourseDetailsActivity.newInstance(getActivity(), model.getUserProjectId());
                }
            });
        } else if ("0".equals(type)) {//.0.团课
            llPer.setVisibility(View.GONE);
            llPerTraBtn.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
            llTrainingCamp.setVisibility(View.GONE);
            // Shows booked places against capacity, so haveNum 8 and totalNum 20 give "8/20".
            tvNum.setText(model.getHaveNum() + "/" + model.getTotalNum());
            tvTitle.setText(model.getCourseName());
            tvNewClassNum.setText(model.getNewClassNum());
            tvRefundNum.setText(model.getRefundNum());
            // Collects one head image per attending user for the stacked-avatar view. A null user
            // list still reaches setAvertImages, as an empty list.
            List<String> list = new ArrayList<>();
            if (model.getUserInfoList() != null) {
                for (UserInfo userInfo : model.getUserInfoList()) {
                    list.add(userInfo.getHeadImg());
                }
            }
            pileAvertView.setAvertImages(list, true);
            pileAvertView.setTag(position);
            pileAvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position, holder.itemView, getItem(position));
                    }
                }
            });
        } else if ("2".equals(type)) {//.2.训练营
            llPer.setVisibility(View.GONE);
            llPerTraBtn.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
            llTrainingCamp.setVisibility(View.VISIBLE);
            // Puts the booked and total counts in parentheses after the name, so "Camp" with 3 of
            // 10 gives "Camp(3/10)".
            tvTitle.setText(model.getCourseName() + "(" + model.getHaveNum() + "/" + model.getTotalNum() + ")");
        }
        // Set for every type, so a tap anywhere on the row reports the position, the row view and
        // the item now at that position.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });

    }

}
