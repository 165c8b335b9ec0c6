/*
 * Shows a list of days, where each WeekDataModel supplies a weekday label and a day number. The
 * model's isSelected flag decides the styling. The selected day gets an oval background with white
 * text, and every other day gets a transparent background with grey text. Tapping a day calls the
 * inherited selectItem with its position and then notifies onItemClickListener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.WeekDataModel;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class HomeSelectDayAdapter extends SSelectedRecyclerAdapter<WeekDataModel> {
    public HomeSelectDayAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_home_select_day;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final WeekDataModel model) {
        LinearLayout llContent = holder.get(R.id.ll_content);
        TextView tvWeek = holder.get(R.id.tv_week);
        TextView tvDay = holder.get(R.id.tv_day);
        tvWeek.setText(model.getWeek());
        tvDay.setText(model.getDay());
        // Both branches set the background and the text color. Recycled views would otherwise keep
        // the previous day's highlight.
        if (model.isSelected()) {
            tvDay.setBackgroundResource(R.drawable.button_backg_oval_c3);
            tvDay.setTextColor(getActivity().getResources().getColor(R.color.white));
        } else {
            tvDay.setBackgroundResource(R.color.transparent);
            tvDay.setTextColor(getActivity().getResources().getColor(R.color.black_micro_66));
        }
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem runs before the listener is called, so the listener is told only
                // after the adapter has handled the selection.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });

    }
}
