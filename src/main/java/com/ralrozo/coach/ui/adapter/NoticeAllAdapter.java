/*
 * Binds one row per message group from MessageV2Model, showing the group name, a type icon, an
 * unread-count badge and a preview of the latest message. The base SSimpleRecyclerAdapter calls
 * onBindData for each row. Taps are forwarded to its listener with the row view and the item at
 * the bound position.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.MessageV2Model;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class NoticeAllAdapter extends SSimpleRecyclerAdapter<MessageV2Model> {

    public NoticeAllAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, MessageV2Model model) {
        ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
        TextView tv_title = (TextView) holder.get(R.id.tv_title);
        TextView tv_time = (TextView) holder.get(R.id.tv_time);
        TextView tv_content = (TextView) holder.get(R.id.tv_content);
        TextView tv_num = (TextView) holder.get(R.id.tv_num);

        tv_title.setText(model.getGroupName());

        // Uses the same type-to-icon mapping as the single-group message list; codes outside 1 and
        // 3 to 7 fall back to icon_msg_per.
        if (model.getGroupType() == 1) {//1：私教
            iv_icon.setImageResource(R.mipmap.icon_msg_per);
        } else if (model.getGroupType() == 3) {//3:会员
            iv_icon.setImageResource(R.mipmap.icon_msg_member);
        } else if (model.getGroupType() == 4) {//4 : 私教团体课
            iv_icon.setImageResource(R.mipmap.icon_msg_table);
        } else if (model.getGroupType() == 5) {//5 ：微私教
            iv_icon.setImageResource(R.mipmap.icon_msg_mini);
        } else if (model.getGroupType() == 6) {//6:营地
            iv_icon.setImageResource(R.mipmap.icon_msg_camp);
        } else if (model.getGroupType() == 7) {//7:币
            iv_icon.setImageResource(R.mipmap.icon_msg_coin);
        } else {
            iv_icon.setImageResource(R.mipmap.icon_msg_per);
        }

        // The badge appears only for a positive count, so a count of 5 shows "5", while 0 or a
        // negative value hides the badge and clears its text.
        if (model.getNoReadNum()>0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(String.valueOf(model.getNoReadNum()));
        } else {
            tv_num.setVisibility(View.GONE);
            tv_num.setText("");
        }

        // The latest message may be null for a group with no messages. In that case the time is
        // blanked and the no_message string takes the place of the preview.
        if (model.getClCoachMessage() != null) {
            tv_time.setText(model.getClCoachMessage().getCreateDate());
            tv_content.setText(model.getClCoachMessage().getContext());
        } else {
            tv_time.setText("");
            tv_content.setText(MyApplication.getInstance().getString(R.string.no_message));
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


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_notice_all;
    }
}
