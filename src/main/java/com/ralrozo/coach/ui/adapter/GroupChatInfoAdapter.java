/*
 * Shows group chat members as a recycler list. Each row loads the member's profile image into the
 * head view and prints the member's nickname. Only row binding is done here.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.GetGroupMemberInfoUserModel;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 群聊天界面
 */

public class GroupChatInfoAdapter extends SSimpleRecyclerAdapter<GetGroupMemberInfoUserModel>{

    public GroupChatInfoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_chat_info;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, int position, GetGroupMemberInfoUserModel model) {
        ImageView mCIVUserPic = holder.get(R.id.iv_head);
        TextView mTVUserName = holder.get(R.id.tv_name);
        // R.mipmap.head_portrait is passed to the Glide helper as the fallback image for the
        // avatar view.
        GlideUtils.loadIntoUseFitWidth(getActivity(), model.getTag_Profile_IM_Image(), R.mipmap.head_portrait, mCIVUserPic);
        mTVUserName.setText(model.getTag_Profile_IM_Nick());
    }
}
