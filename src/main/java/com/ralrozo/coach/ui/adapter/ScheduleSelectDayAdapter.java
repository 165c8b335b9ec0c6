/*
 * Binds a selectable strip of days, each showing a week label and a day number. Tapping a day
 * first updates the selection held by the SSelectedRecyclerAdapter base class, then notifies the
 * item listener with the same position and item.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ScheduleWeekModel;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ScheduleSelectDayAdapter extends SSelectedRecyclerAdapter<ScheduleWeekModel> {

    public ScheduleSelectDayAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, ScheduleWeekModel model) {
        LinearLayout content = (LinearLayout) holder.get(R.id.ll_content);
        TextView tvWeek = (TextView) holder.get(R.id.tv_week);
        TextView tvDay = (TextView) holder.get(R.id.tv_day);

        // The week label comes from getZhWeek and the day from getDay, both used as returned by
        // the model.
        tvWeek.setText(model.getZhWeek());
        tvDay.setText(model.getDay());

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so a callback that reads the
                // adapter's selection already sees the tapped day.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_schedule_select_day;
    }

}
