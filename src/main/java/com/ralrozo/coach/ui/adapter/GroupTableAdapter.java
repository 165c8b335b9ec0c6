/*
 * Outer list of the group-chat schedule. Each row shows a time and nests a GroupTableItemAdapter
 * in its inner recycler view, which holds that time's lessons. Tapping the outer row reports
 * position, view and item to the base onItemClickListener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ScheduleByMessageLessonModel;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 课程表群聊界面
 */

public class GroupTableAdapter extends SSimpleRecyclerAdapter<ScheduleByMessageLessonModel> {

    public GroupTableAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_table;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, ScheduleByMessageLessonModel model) {
        SRecyclerView rv_content = holder.get(R.id.rv_content);
        TextView tv_time = holder.get(R.id.tv_time);

        tv_time.setText(model.getTime());

        // A new inner adapter is created on every bind, so a recycled row never shows the lessons
        // of a previous time slot.
        GroupTableItemAdapter groupTableItemAdapter = new GroupTableItemAdapter(getActivity());
        rv_content.setAdapter(groupTableItemAdapter);
        // The data is set after the adapter is attached, so the inner list fills from this row's
        // model.
        groupTableItemAdapter.setData(model.getData());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getItem(position) is evaluated at click time with the position captured when
                    // the row was bound.
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

}
