/*
 * Binds message rows from GetUserNewsByGroupModel for a single message group, and that group
 * setting is shared by every row. The caller sets the group through setGroupType, which picks the
 * row icon and whether the right arrow shows, while each row's own status code picks a colored
 * status label. Taps go to the base adapter's listener with the position captured at bind time and
 * the item read back at that position.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.GetUserNewsByGroupModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class MessagesAdapter extends SSimpleRecyclerAdapter<GetUserNewsByGroupModel> {
    /**
     * Group code used for every bound row; it stays 0 until setGroupType is called, and 0 falls
     * through to the default icon.
     */
    private int groupType;

    public MessagesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, GetUserNewsByGroupModel model) {
        LinearLayout ll_content = holder.get(R.id.ll_content);
        TextView tv_time = holder.get(R.id.tv_time);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_details = holder.get(R.id.tv_details);
        TextView tv_state = holder.get(R.id.tv_state);
        ImageView iv_icon = holder.get(R.id.iv_icon);
        ImageView iv_right = holder.get(R.id.iv_right);

        tv_time.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px4dp, R.color.black_15, R.color.black_15, R.dimen.px0dp));
        ll_content.setBackground(BackgroundLibUtil.getWhite8());

        tv_time.setText(model.getCreateDate());
        tv_title.setText(model.getTitle());
        tv_details.setText(model.getContext());

        // Only code 4 shows iv_right. Codes 1, 3, 5, 6 and 7 each choose their own icon, and any
        // other value, including 2 and the unset 0, uses icon_msg_per with the arrow hidden. Every
        // branch sets visibility, so a recycled row never keeps an arrow from an earlier bind.
        if (groupType == 1) {//1：私教
            iv_icon.setImageResource(R.mipmap.icon_msg_per);
            iv_right.setVisibility(View.GONE);
        } else if (groupType == 3) {//3:会员
            iv_icon.setImageResource(R.mipmap.icon_msg_member);
            iv_right.setVisibility(View.GONE);
        } else if (groupType == 4) {//4 : 私教团体课
            iv_icon.setImageResource(R.mipmap.icon_msg_table);
            iv_right.setVisibility(View.VISIBLE);
        } else if (groupType == 5) {//5 ：微私教
            iv_icon.setImageResource(R.mipmap.icon_msg_mini);
            iv_right.setVisibility(View.GONE);
        } else if (groupType == 6) {//6:营地
            iv_icon.setImageResource(R.mipmap.icon_msg_camp);
            iv_right.setVisibility(View.GONE);
        } else if (groupType == 7) {//7:币
            iv_icon.setImageResource(R.mipmap.icon_msg_coin);
            iv_right.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.mipmap.icon_msg_per);
            iv_right.setVisibility(View.GONE);
        }

        // Status is a string code with the literal on the left of equals, so a null status skips
        // to the final branch instead of throwing. Codes 1 and 2 give red and green labels, and
        // codes 3 and 4 share black_micro.
        if ("1".equals(model.getStatus())) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.to_be_confirmed));
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_red));
        } else if ("2".equals(model.getStatus())) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.have_been_confirmed));
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.tip_green));
        } else if ("3".equals(model.getStatus())) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.have_expired));
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
        } else if ("4".equals(model.getStatus())) {
            tv_state.setText(MyApplication.getInstance().getString(R.string.lost_effectiveness));
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
        } else {
            // Unknown codes clear the text, and the color left over from the recycled view does
            // not show while the text is empty.
            tv_state.setText("");
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }

            }
        });
    }

    /**
     * Does not refresh the list by itself; rows already bound keep their old icon and arrow until
     * they are bound again.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_messages;
    }
}
