/*
 * Binds one training plan row with a rounded white background. The title is built from the
 * course_the_number string filled with the plan's update number. The subtitle is built from the
 * generation_time string filled with the update date, formatted by TimeUtil. Tapping the row
 * passes the position and item to the inherited item click listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.GetPlanModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.TimeUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PerTraTrainingPlanAdapter extends SSimpleRecyclerAdapter<GetPlanModel> {

    public PerTraTrainingPlanAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, GetPlanModel model) {
        LinearLayout ll_content = holder.get(R.id.ll_content);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_content = holder.get(R.id.tv_content);
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll8());
        // The update number goes into the string resource's format placeholder, so the resource
        // has to contain a matching format specifier.
        tv_title.setText(String.format(getActivity().getResources().getString(R.string.course_the_number), model.getUpdateNum()));
        // The date text goes through TimeUtil.getInstance().getNowTimeS before it is put into the
        // generation_time template.
        tv_content.setText(String.format(getActivity().getResources().getString(R.string.generation_time), TimeUtil.getInstance().getNowTimeS(model.getUpdateDate())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_training_plan;
    }
}
