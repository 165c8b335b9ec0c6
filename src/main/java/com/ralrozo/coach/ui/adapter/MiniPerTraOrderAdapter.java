/*
 * Binds mini personal training orders from MiniOrderModel to rows that show the title, user name,
 * phone, event time, venue, avatar and a status label, and forwards row taps to the base adapter's
 * listener. The base SSimpleRecyclerAdapter calls onBindData for each row and inflates
 * item_mini_per_tra_order.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.MiniOrderModel;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class MiniPerTraOrderAdapter extends SSimpleRecyclerAdapter<MiniOrderModel> {

    public MiniPerTraOrderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, MiniOrderModel model) {
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_time = holder.get(R.id.tv_time);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_tel = holder.get(R.id.tv_tel);
        TextView tv_store = holder.get(R.id.tv_store);
        TextView tv_state = holder.get(R.id.tv_state);
        ImageView iv_head = holder.get(R.id.iv_head);

        tv_title.setText(model.getMiniPerName());

        tv_name.setText(model.getUserName());
        tv_tel.setText(model.getUserPhone());
        tv_time.setText(model.getEvenTime());
        tv_store.setText(model.getVenueName());
        // The avatar address comes from ExampleUtil.getAliPicAll applied to the user picture
        // value. GlideUtils then gets the activity, that address, the head_portrait resource and
        // the target view.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getUserPic()), R.mipmap.head_portrait, iv_head);

        // Status is an int code: 1 to 4 map to the not-started, in-progress, completed and
        // cancelled strings. Any other value, such as 0, clears the label, so a recycled row shows
        // no status from its earlier item.
        if (model.getStatus() == 1) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.have_not_started));
        } else if (model.getStatus() == 2) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.on_going));
        } else if (model.getStatus() == 3) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.has_been_completed));
        } else if (model.getStatus() == 4) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.has_been_cancelled));
        } else {
            tv_state.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound, the row view, and the
                    // item read back at that position.
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_mini_per_tra_order;
    }
}
