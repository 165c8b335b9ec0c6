/*
 * Binds a list of members to choose from, showing each one's avatar, nickname and mobile number
 * next to a themed button. A tap anywhere on a row reports its position and member to the base
 * adapter's item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class SelectReductionMemberAdapter extends SSimpleRecyclerAdapter<UserInfo> {

    public SelectReductionMemberAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, UserInfo model) {
        ImageView ivHead = (ImageView) holder.get(R.id.iv_head);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvPhone = (TextView) holder.get(R.id.tv_phone);
        TextView tvBtn = (TextView) holder.get(R.id.tv_btn);

        // The button background is rebuilt from BackgroundLibUtil on every bind, so each row gets
        // the theme drawable that getThemeMax returns at that moment.
        tvBtn.setBackground(BackgroundLibUtil.getThemeMax());

        // The stored head-image path is passed through ExampleUtil.getAliPicAll before GlideUtils
        // loads it, with R.mipmap.head_portrait given as the default image resource.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()),
                R.mipmap.head_portrait, ivHead);

        tvName.setText(model.getNickName());
        tvPhone.setText(model.getMobile());

        // The listener is attached to the whole item view, so taps on the button fall under the
        // same row callback unless its layout consumes them.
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
        return R.layout.item_select_reduction_member;
    }

}
