/*
 * Binds each member of the unlimited membership list to a row with nickname and name, phone,
 * avatar, gender icon and a remove button. Only the remove button forwards taps. It sends the base
 * adapter's item click listener the bind-time position, the button view and the item.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 无限制会员管理
 */

public class UnlimitedMemberAdapter extends SSimpleRecyclerAdapter<UserInfo> {
    public UnlimitedMemberAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_unlimited_member;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, UserInfo item) {
        LinearLayout llContent = holder.get(R.id.ll_content);
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvTel = holder.get(R.id.tv_tel);
        final TextView tvRemove = holder.get(R.id.tv_remove);
        ImageView ivImage = holder.get(R.id.iv_image);
        ImageView ivGenden = holder.get(R.id.iv_genden);

        // Shown as "nickname(name)"; for example, nickname "Amy" and name "Li" read "Amy(Li)".
        tvName.setText(item.getNickName() + "(" + item.getName() + ")");
        tvTel.setText(item.getPhone());
        // Loads with the application context instead of the activity, using R.mipmap.head_portrait
        // as the placeholder.
        GlideUtils.loadIntoUseFitWidth(MyApplication.getInstance().getContext(), ExampleUtil.getAliPicAll(item.getHeadImg()), R.mipmap.head_portrait, ivImage);
        // Calling equals on the resource string means a null sex gets the woman icon, as does any
        // value other than R.string.man.
        if (MyApplication.getInstance().getString(R.string.man).equals(item.getSex())) {
            ivGenden.setImageResource(R.mipmap.icon_user_man);
        } else {
            ivGenden.setImageResource(R.mipmap.icon_user_woman);
        }

        tvRemove.setBackground(BackgroundLibUtil.getCcccccStrokeMax());
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    OnItemClickListener listener = onItemClickListener;
                    // The captured tvRemove is passed as the view, and it is the same view the
                    // click came from.
                    listener.onClick(position, tvRemove, getItem(position));
                }
            }
        });

    }
}
