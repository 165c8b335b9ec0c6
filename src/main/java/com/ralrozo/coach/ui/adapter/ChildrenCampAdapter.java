/*
 * Lists camps in a RecyclerView, each row showing the camp name, the venue with start and end
 * time, and an in/total count, and passes row taps to the base class's item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ChildrenCampInModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ChildrenCampAdapter extends SSimpleRecyclerAdapter<ChildrenCampInModel> {

    public ChildrenCampAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, ChildrenCampInModel model) {
        TextView tv_title = (TextView) holder.get(R.id.tv_title);
        TextView tv_content = (TextView) holder.get(R.id.tv_content);
        TextView tv_num = (TextView) holder.get(R.id.tv_num);
        TextView tv_total = (TextView) holder.get(R.id.tv_total);

        tv_title.setText(model.getCampName());
        // Venue Hall A, start 09:00 and end 11:00 give Hall A  09:00-11:00, with two spaces after
        // the venue.
        tv_content.setText(model.getVenueName() + "  " + model.getStartTime() + "-" + model.getEndTime());
        // Count and total sit in separate views; in-count 12 and total 30 render as 12/ beside 30,
        // reading 12/30.
        tv_num.setText(model.getInNum() + "/");
        tv_total.setText(model.getAllNum());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Looks the item up again by the bound position instead of using the model
                    // parameter.
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_children_camp;
    }
}
