/*
 * Shows one lesson per row for a personal-training course. A row has the lesson number, the start
 * time, the venue title, and the lesson-prep and class-record labels, with the teacher name added
 * when there is one. Each step also has a status tip. A tip is filled only when the teacher id
 * stored in SharedPreManager equals the id of the teacher in charge of that step; otherwise the
 * tip is blanked. Taps on the prep section and on the whole row both reach the item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.GetClPerUserDeTailsModel;
import com.ralrozo.coach.utils.TimeUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

@Deprecated
public class PerTraCourseDetailsAdapter extends SSimpleRecyclerAdapter<GetClPerUserDeTailsModel> {

    public PerTraCourseDetailsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, GetClPerUserDeTailsModel model) {
        TextView tvNum = holder.get(R.id.tv_num);
        TextView tvTime = holder.get(R.id.tv_time);
        TextView tvStore = holder.get(R.id.tv_store);
        TextView tvPrepareLessons = holder.get(R.id.tv_prepare_lessons);
        TextView tvTheClassRecord = holder.get(R.id.tv_the_class_record);
        TextView tvPrepareLessonsTip = holder.get(R.id.tv_prepare_lessons_tip);
        TextView tvTheClassRecordTip = holder.get(R.id.tv_the_class_record_tip);
        LinearLayout llRecord = holder.get(R.id.ll_record);
        LinearLayout llPreparingInformation = holder.get(R.id.ll_preparing_information);

        // The progress value is turned into a String and put into the the_number_jie template.
        tvNum.setText(String.format(MyApplication.getInstance().getString(R.string.the_number_jie), String.valueOf(model.getProgress())));
        // The class_time_ label is joined directly with the start time as formatted by
        // TimeUtil.getNowTimeS.
        tvTime.setText(MyApplication.getInstance().getString(R.string.class_time_) + TimeUtil.getInstance().getNowTimeS(model.getStartTime()));
        tvStore.setText(model.getTitle());

        // TextUtils.isEmpty is true for both null and "". The teacher name is added in
        // parentheses, as in label(Name), only when it has content; otherwise the bare label is
        // shown.
        if (!TextUtils.isEmpty(model.getDbTeacher())) {
            tvPrepareLessons.setText(MyApplication.getInstance().getString(R.string.prepare_lessons) + "(" + model.getDbTeacher() + ")");
        } else {
            tvPrepareLessons.setText(MyApplication.getInstance().getString(R.string.prepare_lessons));
        }
        if (!TextUtils.isEmpty(model.getClassTeacher())) {
            tvTheClassRecord.setText(MyApplication.getInstance().getString(R.string.the_class_record) + "(" + model.getClassTeacher() + ")");
        } else {
            tvTheClassRecord.setText(MyApplication.getInstance().getString(R.string.the_class_record));
        }


        // equals is called on the stored teacher id, so that value must not be null. A null
        // getDbTeacherId() simply gives false and clears the tip. Clearing the tip in the else
        // branch stops a recycled row from showing another lesson's status.
        if (SharedPreManager.getShared().getTeacherId().equals(model.getDbTeacherId())) {
            // A nodeb of 3 shows the sent label in black_micro, and 0 shows the not-sent label in
            // tip_red. Any other value empties the text, so no status shows even when the teacher
            // matches.
            if (model.getNodeb() == 3) {
                tvPrepareLessonsTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
                tvPrepareLessonsTip.setText(MyApplication.getInstance().getString(R.string.has_been_sent));
            } else if (model.getNodeb() == 0) {
                tvPrepareLessonsTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_red));
                tvPrepareLessonsTip.setText(MyApplication.getInstance().getString(R.string.did_not_send));
            } else {
                tvPrepareLessonsTip.setText("");
            }
        } else {
            tvPrepareLessonsTip.setText("");
        }

        // The same teacher check is used for the class record, this time against
        // getClassTeacherId(). A record of 1 means sent and 0 means not sent.
        if (SharedPreManager.getShared().getTeacherId().equals(model.getClassTeacherId())) {
            if (model.getRecord() == 1) {
                tvTheClassRecordTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
                tvTheClassRecordTip.setText(MyApplication.getInstance().getString(R.string.has_been_sent));
            } else if (model.getRecord() == 0) {
                tvTheClassRecordTip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_red));
                tvTheClassRecordTip.setText(MyApplication.getInstance().getString(R.string.did_not_send));
            }
        } else {
            tvTheClassRecordTip.setText("");
        }

        // Setting a listener makes the record section clickable. Taps there are used up by this
        // section and do not reach the row listener set below.
        llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The prep section passes its own view as v, while the row listener passes itemView. The
        // item listener can tell the two taps apart by the view it receives.
        llPreparingInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });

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
        return R.layout.item_per_tra_course_details;
    }
}
