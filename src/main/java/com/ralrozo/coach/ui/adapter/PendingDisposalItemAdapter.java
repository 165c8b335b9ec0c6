/*
 * Draws each pending entry as its progress number plus two status markers. This is the nested row
 * type that PendingDisposalAdapter puts inside each user row. The first marker follows getNodeb()
 * and the second follows getRecord(). A tap passes the position, the row view and the item found
 * by that position to the item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.PendingModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PendingDisposalItemAdapter extends SSimpleRecyclerAdapter<PendingModel> {
    public PendingDisposalItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, PendingModel model) {
        View vTip1 = holder.get(R.id.v_tip1);
        View vTip2 = holder.get(R.id.v_tip2);
        TextView tvNum = holder.get(R.id.tv_num);

        tvNum.setText(String.valueOf(model.getProgress()));
        // A nodeb of 3 gives the green tip drawable and 1 gives the red tip drawable. Any other
        // value, such as 0 or 2, falls back to the plain tip_red colour resource instead of the
        // shaped drawable.
        if (model.getNodeb() == 3) {
            vTip1.setBackground(BackgroundLibUtil.getTipGreenMax());
        } else if (model.getNodeb() == 1) {
            vTip1.setBackground(BackgroundLibUtil.getTipRedMax());
        } else {
            vTip1.setBackgroundResource(R.color.tip_red);
        }

        // Only a record value of exactly 1 turns the second marker green. Every other value,
        // including 0, makes it red.
        if (model.getRecord() == 1) {
            vTip2.setBackground(BackgroundLibUtil.getTipGreenMax());
        } else {
            vTip2.setBackground(BackgroundLibUtil.getTipRedMax());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The item is looked up again with getItem(position) when the tap happens,
                    // using the position captured at bind time.
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_pending_disposal_item;
    }
}
