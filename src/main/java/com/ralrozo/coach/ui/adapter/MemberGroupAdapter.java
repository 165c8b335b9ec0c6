/*
 * Shows each UserCourseModel as an item_member_group row: title, start time, count, and its labels
 * in a nested SRecyclerView with a flexbox layout fed by LabelAdapter. A tap anywhere on the row
 * reaches onItemClickListener with the row view.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserCourseModel;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 分类分组
 */

public class MemberGroupAdapter extends SSimpleRecyclerAdapter<UserCourseModel> {


    public MemberGroupAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_member_group;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, UserCourseModel item) {
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_date = holder.get(R.id.tv_date);
        TextView tv_num = holder.get(R.id.tv_num);
        View grey_back_fa_v = holder.get(R.id.grey_back_fa_v);
        SRecyclerView rv_content = holder.get(R.id.rv_content);

        // The view is hidden for the first row only and shown for all others. Both cases are set
        // here so a recycled row never keeps the wrong state.
        grey_back_fa_v.setVisibility(position==0?View.GONE:View.VISIBLE);

        tv_name.setText(item.getTitle());
        tv_date.setText(item.getStartTime());
        tv_num.setText(item.getCount());

        // A new LabelAdapter and layout manager are attached on every bind. The nested list
        // therefore always shows the labels of the item being bound now, not those left over from
        // a recycled row.
        LabelAdapter adapter=new LabelAdapter(getActivity());
        rv_content.setFlexboxLayoutManager(getActivity());
        rv_content.setAdapter(adapter);
        adapter.setData(item.getLabels());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
            }
        });


    }

}
