/*
 * Read-only row for one movement entry: it shows a 1-based index, then the weight and the count.
 * PerTraCourseRecordAdapter uses it for each card's nested list.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 课程记录item
 */
public class PerTraCourseRecordItemAdapter extends SSimpleRecyclerAdapter<ClPerUserMovementsRecordModel> {

    public PerTraCourseRecordItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final ClPerUserMovementsRecordModel model) {
        TextView tvNum = holder.get(R.id.tv_num);
        TextView tv_content1 = holder.get(R.id.tv_content1);
        TextView tv_content2 = holder.get(R.id.tv_content2);
        // Adds 1 to the position, so the first entry shows "1".
        tvNum.setText(String.valueOf(position + 1));
        tv_content1.setText(model.getWeight());
        tv_content2.setText(model.getNum());
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_course_record_item;
    }
}
