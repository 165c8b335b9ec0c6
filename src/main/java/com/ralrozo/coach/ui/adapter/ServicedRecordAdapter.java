/*
 * Binds a list of past service records, showing the coach's photo, coach name, check-in time and
 * feedback text. A tap on a row reports its bind-time position and record to the base adapter's
 * item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ServiceRecordModel;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ServicedRecordAdapter extends SSimpleRecyclerAdapter<ServiceRecordModel> {

    public ServicedRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, ServiceRecordModel model) {
        ImageView ivImage = (ImageView) holder.get(R.id.iv_image);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvDate = (TextView) holder.get(R.id.tv_date);
        TextView tvContent = (TextView) holder.get(R.id.tv_content);

        // The record's head picture path is resolved through ExampleUtil.getAliPicAll and loaded
        // by GlideUtils, with R.mipmap.head_portrait as the default image resource.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadPic()),
                R.mipmap.head_portrait, ivImage);

        // Name, date and feedback are set from the model on every bind, so a recycled row never
        // shows text from a previous record.
        tvName.setText(model.getCoachName());
        tvDate.setText(model.getInTime());
        tvContent.setText(model.getFeedback());

        // The whole item view is clickable, and getItem(position) is read again at tap time using
        // the position captured when the row was bound.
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
        return R.layout.item_serviced_record;
    }

}
