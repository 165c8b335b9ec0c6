/*
 * Binds IM conversation entries to item_conversation rows. Each row gets a fixed avatar chosen by
 * whether the entry is a group, a title that falls back to the id, the last message, a time label
 * from formatTime and an unread badge. Row taps are passed to the listener inherited from the base
 * adapter, along with the bound position and entry.
 */
package com.ralrozo.coach.ui.tim.conversation;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 会员消息会话列表：头像、名称、最后一条消息、时间（今天显示时分，否则月日）、未读数（超过99显示99+）
 */
public class ConversationAdapter extends SSimpleRecyclerAdapter<ConversationInfo> {

    public ConversationAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_conversation;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final ConversationInfo model) {
        ImageView ivHead = holder.get(R.id.iv_head);
        TextView tvTitle = holder.get(R.id.tv_title);
        TextView tvMessage = holder.get(R.id.tv_message);
        TextView tvTime = holder.get(R.id.tv_time);
        TextView tvUnread = holder.get(R.id.tv_unread);

        ivHead.setImageResource(model.isGroup() ? R.mipmap.icon_msg_member : R.mipmap.head_portrait);
        // A null title shows the conversation id instead.
        tvTitle.setText(model.getTitle() == null ? model.getId() : model.getTitle());
        tvMessage.setText(model.getLastMessage());
        tvTime.setText(formatTime(model.getLastMessageTime()));
        // A count of zero or below hides the badge with GONE, so it takes no space. For example,
        // 150 shows "99+" and 7 shows "7".
        if (model.getUnRead() > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(model.getUnRead() > 99 ? "99+" : String.valueOf(model.getUnRead()));
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, model);
                }
            }
        });
    }

    /**
     * @param seconds 秒
     */
    private static String formatTime(long seconds) {
        // A zero or negative timestamp leaves the time label blank.
        if (seconds <= 0) {
            return "";
        }
        // The value arrives in seconds, while DateUtils.isToday and Date work in milliseconds.
        long millis = seconds * 1000;
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
