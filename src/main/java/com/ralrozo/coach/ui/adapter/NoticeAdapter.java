/*
 * Fills ListView-style notice rows from MessageModel with the title, creation date and content
 * text, and gives each row a background that marks it as read or unread. SSimpleAdapter supplies
 * the recycled convertView, and SViewHolder.get looks up each child by id inside it.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.MessageModel;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

/**
 * 消息使用
 */
public class NoticeAdapter extends SSimpleAdapter<MessageModel> {

    public NoticeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final int position, final View convertView, ViewGroup parent, final MessageModel model) {
        LinearLayout ll_content = (LinearLayout) SViewHolder.get(R.id.ll_content, convertView);
        TextView tv_title = (TextView) SViewHolder.get(R.id.tv_title, convertView);
        TextView tv_time = (TextView) SViewHolder.get(R.id.tv_time, convertView);
        TextView tv_content = (TextView) SViewHolder.get(R.id.tv_content, convertView);

        tv_title.setText(model.getTitle());
        tv_time.setText(model.getCreateDate());
        tv_content.setText(model.getContext());
        // An isRead value of 1 gives a white row, and every other value, including 0, gives
        // tip_white. Both branches set the color, so a reused row never keeps the other state.
        if(model.getIsRead() == 1){
            ll_content.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            ll_content.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tip_white));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the model captured at bind time directly, rather than looking the
                    // item up again by position.
                    onItemClickListener.onClick(position, convertView, model);
                }
            }
        });

    }


    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_notice;
    }
}
