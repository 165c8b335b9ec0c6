/*
 * Shows each class-record entry as a card. The card has the lesson number, the appointment time,
 * the venue, the instructor name and a sent or not-sent tip taken from getSendFlag(). A tap on a
 * row gives the position, the row view and the item to the item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.GetClRecordDetailsModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PerTraCourseDetailsForRecordAdapter extends SSimpleRecyclerAdapter<GetClRecordDetailsModel> {

    public PerTraCourseDetailsForRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, GetClRecordDetailsModel model) {
        TextView tvNum = holder.get(R.id.tv_num);
        TextView tvTime = holder.get(R.id.tv_time);
        TextView tvStore = holder.get(R.id.tv_store);
        TextView tvCoach = holder.get(R.id.tv_coach);
        TextView tvPrepareLessonsTip = holder.get(R.id.tv_prepare_lessons_tip);
        LinearLayout llContent = holder.get(R.id.ll_content);

        // The same white card background is set on every bind.
        llContent.setBackground(BackgroundLibUtil.getWhiteAll12());

        // Each label prefix is joined directly with the raw model value. Because Java string
        // joining writes null as the text null, a missing time, venue or name shows up literally
        // as null.
        tvTime.setText(MyApplication.getInstance().getString(R.string.class_time_) + model.getAppointTime());
        tvStore.setText(MyApplication.getInstance().getString(R.string.venues_in_class_) + model.getVenueName());
        tvCoach.setText(MyApplication.getInstance().getString(R.string.the_instructor_) + model.getName());
        // The progress value is turned into a String and put into the the_number_jie template.
        tvNum.setText(String.format(MyApplication.getInstance().getString(R.string.the_number_jie), String.valueOf(model.getProgress())));
        // In this adapter a sendFlag of 1 means sent (black_micro) and 0 means not sent (tip_red).
        // This differs from the moments adapter, where a status of 3 means sent.
        if (model.getSendFlag() == 1) {
            tvPrepareLessonsTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
            tvPrepareLessonsTip.setText(MyApplication.getInstance().getString(R.string.has_been_sent));
        } else if (model.getSendFlag() == 0) {
            tvPrepareLessonsTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_red));
            tvPrepareLessonsTip.setText(MyApplication.getInstance().getString(R.string.did_not_send));
        }

        // A tap gives the position, the row view and the item found by that position to the item
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_course_details_for_record;
    }
}
