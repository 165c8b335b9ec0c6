/*
 * Shows training-plan entries as cards with the coach name, the time and an image. The image is
 * loaded through GlideUtils from the address that ExampleUtil.getAliPicAll builds out of the
 * model's picture value. A tap on a row gives the position, the row view and the item to the item
 * listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.TrainPlanModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PerTraCourseDetailsForTrainAdapter extends SSimpleRecyclerAdapter<TrainPlanModel> {

    public PerTraCourseDetailsForTrainAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, TrainPlanModel model) {
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvTime = holder.get(R.id.tv_time);
        ImageView ivImage = holder.get(R.id.iv_image);
        LinearLayout llContent = holder.get(R.id.ll_content);

        // The card background is set on each bind, as in the other lesson detail adapters.
        llContent.setBackground(BackgroundLibUtil.getWhiteAll12());

        tvName.setText(model.getCoachName());
        tvTime.setText(model.getTime());
        // The activity is the context for the load. R.mipmap.head_portrait goes to GlideUtils
        // together with the built address and the target ImageView.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getPic()), R.mipmap.head_portrait, ivImage);

        // v is the row view. The item is looked up by position when the tap happens.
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
        return R.layout.item_per_tra_course_details_for_train;
    }
}
