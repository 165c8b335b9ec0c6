/*
 * Binds class members into recycler rows whose content depends on a mode set with setState. Mode 1
 * shows the member's class count and either an add-label button or a tag cloud. Mode 2 shows a
 * drop-class time, and any other value hides all of these. Every row shows avatar, nickname and a
 * new-member badge. Taps go to three callbacks: the base item listener for the whole row,
 * OnAddTagClicklinstener for the add-label button, and OnTagClicklinstener for the tag cloud,
 * single tags and the more button.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.TagCloudView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 群聊天界面
 */
@Deprecated
public class GroupClassUserAdapter extends SSimpleRecyclerAdapter<UserInfo>{

    /**
     * Read on every bind. The default 0 falls into the final else branch, which hides the date,
     * the count and the label area.
     */
    private int state;
    private OnTagClicklinstener onTagClicklinstener;
    private OnAddTagClicklinstener onAddTagClicklinstener;

    public GroupClassUserAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_class_user;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, UserInfo userInfo) {

        ImageView iv_image = holder.get(R.id.iv_image);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_tip = holder.get(R.id.tv_tip);
        TextView tv_date = holder.get(R.id.tv_date);
        TextView tv_num = holder.get(R.id.tv_num);
        LinearLayout ll_num = holder.get(R.id.ll_num);
        TextView tv_add_label = holder.get(R.id.tv_add_label);
        TextView tv_more = holder.get(R.id.tv_more);
        TagCloudView tag_cloud_view = holder.get(R.id.tag_cloud_view);
        FrameLayout fl_tags = holder.get(R.id.fl_tags);

        // Badge and add-label backgrounds are set on every bind, whether or not those views end up
        // visible.
        tv_tip.setBackground(BackgroundLibUtil.getF66E60StrokeMax());
        tv_add_label.setBackground(BackgroundLibUtil.getThemeStrokMax());

        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(userInfo.getHeadImg()), R.mipmap.head_portrait, iv_image);
        tv_name.setText(userInfo.getNickName());
        // Only a value of exactly 1 shows the badge. Any other value, 0 included, hides it, so
        // recycled rows never keep a stale badge.
        if(userInfo.getWhether_new()==1){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(MyApplication.getInstance().getResources().getText(R.string.new_people));
        }else
            tv_tip.setVisibility(View.GONE);

        if(state==1){
            tv_date.setVisibility(View.GONE);
            ll_num.setVisibility(View.VISIBLE);
            tv_num.setText(String.valueOf(userInfo.getClassNum()));
            // Null and empty label lists are treated alike. Either one shows the add-label button
            // and hides the tag area.
            if(userInfo.getUserLabels()==null||userInfo.getUserLabels().size()==0){
                tv_add_label.setVisibility(View.VISIBLE);
                fl_tags.setVisibility(View.GONE);
                // The closure captures the bind-time position and calls getItem(position) only at
                // click time. Each callback is null-checked, so a tap with no listener set does
                // nothing.
                tv_add_label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onAddTagClicklinstener!=null){
                            onAddTagClicklinstener.onClick(position,holder.itemView,getItem(position));
                        }
                    }
                });
            }else{
                tv_add_label.setVisibility(View.GONE);
                fl_tags.setVisibility(View.VISIBLE);
                tag_cloud_view.setTags(userInfo.getUserLabels());
                tag_cloud_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onTagClicklinstener!=null){
                            onTagClicklinstener.onClick(position,holder.itemView,getItem(position));
                        }
                    }
                });
                // The tag index is ignored. Tapping any tag reports the whole member to
                // OnTagClicklinstener, exactly as tapping the cloud itself does.
                tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int tagIndex) {
                        if(onTagClicklinstener!=null){
                            onTagClicklinstener.onClick(position,holder.itemView,getItem(position));
                        }
                    }
                });

                // The more button reports to the same callback as the tags, so a listener can't
                // tell which of the three was tapped.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onTagClicklinstener!=null){
                            onTagClicklinstener.onClick(position,holder.itemView,getItem(position));
                        }
                    }
                });
            }

        }else if(state==2){
            tv_date.setVisibility(View.VISIBLE);
            ll_num.setVisibility(View.GONE);
            tv_add_label.setVisibility(View.GONE);
            fl_tags.setVisibility(View.GONE);
            // The localized label is joined directly to getRefundTime, with no separator added
            // here.
            tv_date.setText(MyApplication.getInstance().getResources().getText(R.string.drop_a_class_time_) + userInfo.getRefundTime());
        }else{
            tv_date.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            tv_add_label.setVisibility(View.GONE);
            fl_tags.setVisibility(View.GONE);
        }

        // Whole-row taps use the base adapter's onItemClickListener, which is separate from the
        // two tag callbacks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    public void setOnTagClicklinstener(OnTagClicklinstener onTagClicklinstener) {
        this.onTagClicklinstener = onTagClicklinstener;
    }

    public void setOnAddTagClicklinstener(OnAddTagClicklinstener onAddTagClicklinstener) {
        this.onAddTagClicklinstener = onAddTagClicklinstener;
    }

    /**
     * Only stores the mode. Rows already bound are not refreshed, so a change shows only after
     * they are bound again.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Receives the row position, the row's itemView and the member at that position.
     */
    public interface OnTagClicklinstener{
        void onClick(int position, View view, UserInfo userInfo);
    }

    public interface OnAddTagClicklinstener{
        void onClick(int position, View view, UserInfo userInfo);
    }
}
