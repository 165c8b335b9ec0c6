/*
 * Binds each UserProjectModel to a rounded white card that shows the project name and the progress
 * count, and forwards row taps to the listener held by the base adapter. The base
 * SSimpleRecyclerAdapter calls onBindData for every row and inflates the layout that getLayoutId
 * returns.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.UserProjectModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class MemberPerTraAdapter extends SSimpleRecyclerAdapter<UserProjectModel> {

    public MemberPerTraAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, UserProjectModel model) {
        LinearLayout ll_content = holder.get(R.id.ll_content);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_num = holder.get(R.id.tv_num);

        ll_content.setBackground(BackgroundLibUtil.getWhiteAll12());

        tv_title.setText(model.getProjectName());
        // The progress number is turned into a string and placed into the have_been_num_classes
        // format text, so a progress of 3 shows as that text with "3" filled in.
        tv_num.setText(String.format(MyApplication.getInstance().getString(R.string.have_been_num_classes), String.valueOf(model.getProgress())));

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
        return R.layout.item_member_per_tra;
    }
}
