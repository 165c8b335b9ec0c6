/*
 * Binds TeacherDurationModel records to rows that show the duration, mark, title, date and time,
 * and venue name. A divider above the row appears only on the first row. Row taps go to the
 * inherited onItemClickListener with the position, view and item.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.TeacherDurationModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class LufenAdapter extends SSimpleRecyclerAdapter<TeacherDurationModel> {
    public LufenAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_lufen;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final TeacherDurationModel model) {
        TextView tvIncidentType = holder.get(R.id.tv_incident_type);
        TextView tvIncident = holder.get(R.id.tv_incident);
        TextView tvMoney = holder.get(R.id.tv_money);
        TextView tvTime = holder.get(R.id.tv_time);
        TextView tvAddress = holder.get(R.id.tv_address);
        View itemTopLine = holder.get(R.id.itemTopLine);

        // Both cases set visibility because rows are recycled. Without the else branch, a view
        // first used at position 0 would keep its top line at other positions.
        if (position == 0){
            itemTopLine.setVisibility(View.VISIBLE);
        }else {
            itemTopLine.setVisibility(View.GONE);
        }
        // tv_money holds the duration value here, shown exactly as the model returns it with no
        // formatting.
        tvMoney.setText(model.getDuration());
        tvIncidentType.setText(model.getMark());
        tvIncident.setText(model.getTitle());
        tvTime.setText(model.getDateTime());
        tvAddress.setText(model.getVenueName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });

    }
}
