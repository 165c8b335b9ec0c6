/*
 * Binds one member row for a ListView-style SSimpleAdapter, showing the member's avatar, nickname
 * and mobile number. Views are found in the row through SViewHolder. A tap on the row sends the
 * position and the bound model to the inherited item click listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.GetPerUserInfoListModel;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.CircularImage;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

/**
 * 私教->成员管理
 */
public class PtMemberManagerAdapter extends SSimpleAdapter<GetPerUserInfoListModel> {

    public PtMemberManagerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(int pos, View itemView, ViewGroup parent, GetPerUserInfoListModel model) {
        // 头像
        CircularImage memberPicCI = SViewHolder.get(R.id.memberPicCI, itemView);
        // 名字
        TextView memberNameTv = SViewHolder.get(R.id.memberNameTv, itemView);
        // 电话
        TextView memberTeleTv = SViewHolder.get(R.id.memberTeleTv, itemView);
        memberNameTv.setText(model.getNickName());
        memberTeleTv.setText(model.getMobilePhone());
        // The head image URL is used as stored, without the ExampleUtil.getAliPicAll step that the
        // other adapters apply. head_portrait is the placeholder.
        GlideUtils.loadIntoUseFitWidth(getActivity(), model.getHeadImg(), R.mipmap.head_portrait, memberPicCI);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the model given to this bind, not one looked up again by position.
                    onItemClickListener.onClick(pos, itemView, model);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int pos, View itemView, ViewGroup parent) {
        return R.layout.item_ptmembermanager;
    }
}
