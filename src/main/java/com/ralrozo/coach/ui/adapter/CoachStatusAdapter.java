/*
 * Lists coach statuses in a RecyclerView, each row with a title, a dot filled with the status's
 * own colour and a divider, with selection kept on each model's selected flag. Taps select through
 * the base class and then notify the listener; setSelect lets callers pick an entry by its status
 * value.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CoachStatusModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class CoachStatusAdapter extends SSelectedRecyclerAdapter<CoachStatusModel> {

    public CoachStatusAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final CoachStatusModel model) {
        TextView tvState = (TextView) holder.get(R.id.tv_state);
        View vState = holder.get(R.id.v_state);
        View vLine = holder.get(R.id.v_line);

        tvState.setText(model.getTitle());
        // getColor must return a string Color.parseColor accepts, such as #RRGGBB, or binding
        // throws IllegalArgumentException; the same colour goes into both colour arguments.
        vState.setBackground(BackgroundLibUtil.getDrawableColorInt(R.dimen.px1000dp,
                Color.parseColor(model.getColor()),
                Color.parseColor(model.getColor()),
                R.dimen.px0dp));

        if (model.isSelected()) {
            // Unselected rows hide the dot with INVISIBLE, which keeps its layout space, rather
            // than GONE.
            vState.setVisibility(View.VISIBLE);
            tvState.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.theme_backgroud));
        } else {
            vState.setVisibility(View.INVISIBLE);
            tvState.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
        }

        // Hides the divider under the last row only: with 4 items, position 3 hides it and
        // positions 0 to 2 show it.
        if (position == getCount() - 1) {
            vLine.setVisibility(View.INVISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));

                }
            }
        });
    }

    public void setSelect(CoachStatusModel mod) {
        for (int i = 0; i < getCount(); i++) {
            // Marks exactly the rows whose status equals mod's and clears all others; every row's
            // status must be non-null. Statuses 1, 2, 3 with mod status 2 select only the middle
            // row.
            if (getList().get(i).getStatus().equals(mod.getStatus())) {
                getList().get(i).setSelected(true);
            } else {
                getList().get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_coach_status;
    }


}
