/*
 * Binds one hour label per row in the schedule's time column. Each label gets the fixed height
 * taken from ScheduleItemView, and a tap on a row goes to the base adapter's item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ScheduleHoursModel;
import com.ralrozo.coach.weightapp.scheduleview.ScheduleItemView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ScheduleHoursAdapter extends SSimpleRecyclerAdapter<ScheduleHoursModel> {

    public ScheduleHoursAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, ScheduleHoursModel model) {
        LinearLayout content = (LinearLayout) holder.get(R.id.ll_content);
        TextView tvHour = (TextView) holder.get(R.id.tv_hour);

        // Takes its height from ScheduleItemView's DEFUALT_A_HOUR_HEIGHT, so changing that
        // constant resizes these labels along with it. The height is set before the text on every
        // bind, so recycled rows never keep another size.
        tvHour.getLayoutParams().height = ScheduleItemView.DEFUALT_A_HOUR_HEIGHT;
        tvHour.setText(model.getHour());

        // A tap on the content layout reports the bind-time position and the item at that
        // position.
        content.setOnClickListener(new View.OnClickListener() {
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
        return R.layout.item_schedule_hours;
    }

}
