/*
 * ListView-style adapter for the group member management list. Each row shows the member's avatar,
 * user name and class number, and a tap anywhere on the row is forwarded to the base
 * onItemClickListener with the bound model. Child views are looked up through SViewHolder on the
 * recycled convertView.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.GetMyClassUserModel;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.CircularImage;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

/**
 * 群成员管理列表
 */

public class GroupMemberManagerAdapter extends SSimpleAdapter<GetMyClassUserModel> {


    public GroupMemberManagerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final int position, final View convertView, ViewGroup parent, final GetMyClassUserModel model) {
        // SViewHolder.get takes the id and the row view and returns a child view, which is cast
        // here to its concrete type.
        CircularImage mCIVHeadPic = (CircularImage) SViewHolder.get(R.id.memberPicCI, convertView);
        TextView nameTv = (TextView) SViewHolder.get(R.id.memberNameTv, convertView);
        TextView tvNum = (TextView) SViewHolder.get(R.id.tv_num, convertView);

        nameTv.setText(model.getUserName());
        tvNum.setText(model.getClassNum());

        GlideUtils.loadIntoUseFitWidth(getActivity(), model.getHeadImg(), R.mipmap.head_portrait, mCIVHeadPic);

        // A new listener is set on every bind, so a recycled convertView reports its current
        // position and model rather than those of an earlier row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The model passed here is the one captured at bind time, not one fetched
                    // again by position.
                    onItemClickListener.onClick(position, convertView, model);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // One layout for every position, whatever the arguments.
        return R.layout.item_group_member_manager;
    }
}
