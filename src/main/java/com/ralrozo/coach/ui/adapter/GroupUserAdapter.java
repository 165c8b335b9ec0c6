/*
 * Binds group members into recycler rows whose content depends on a mode set with setState. Every
 * row shows avatar, nickname, a new-member badge and, when present, the member's last service
 * remark. Mode 1 adds the class count and a wrapping label list, mode 2 adds a drop-class time,
 * and any other value hides both. All taps go to the one base onItemClickListener. Remark taps
 * pass the remark layout as the view, while whole-row taps pass itemView.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 群聊天界面
 */

public class GroupUserAdapter extends SSimpleRecyclerAdapter<UserInfo> {

    /**
     * Read on every bind. The default 0 hides the date, the count and the label list.
     */
    private int state;

    public GroupUserAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_user;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, UserInfo userInfo) {

        ImageView iv_image = holder.get(R.id.iv_image);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_tip = holder.get(R.id.tv_tip);
        TextView tv_date = holder.get(R.id.tv_date);
        TextView tv_num = holder.get(R.id.tv_num);
        TextView service_visit_record_tv = holder.get(R.id.service_visit_record_tv);
        LinearLayout service_visit_record_ll = holder.get(R.id.service_visit_record_ll);
        LinearLayout ll_num = holder.get(R.id.ll_num);
        SRecyclerView rv_content = holder.get(R.id.rv_content);

        tv_tip.setBackground(BackgroundLibUtil.getF66E60StrokeMax());

        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(userInfo.getHeadImg()), R.mipmap.head_portrait, iv_image);
        tv_name.setText(userInfo.getNickName());
        // Only a value of exactly 1 shows the badge. Otherwise it is hidden, which clears any
        // badge left on a recycled row.
        if(userInfo.getWhether_new()==1){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(MyApplication.getInstance().getResources().getText(R.string.new_people));
        }else
            tv_tip.setVisibility(View.GONE);

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides both the
        // remark layout and its text.
        service_visit_record_ll.setVisibility(TextUtils.isEmpty(userInfo.getLastServiceRemark()) ? View.GONE : View.VISIBLE);
        service_visit_record_tv.setVisibility(TextUtils.isEmpty(userInfo.getLastServiceRemark()) ? View.GONE : View.VISIBLE);
        service_visit_record_tv.setText(userInfo.getLastServiceRemark());

        if(state==1){
            tv_date.setVisibility(View.GONE);
            ll_num.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.VISIBLE);
            tv_num.setText(String.valueOf(userInfo.getClassNum()));

            // A new LabelAdapter and a flexbox layout manager are attached on every bind, so the
            // labels wrap across lines and never carry over from a recycled row.
            LabelAdapter labelAdapter = new LabelAdapter(getActivity());
            rv_content.setFlexboxLayoutManager(getActivity());
            rv_content.setAdapter(labelAdapter);
            // The label list is handed over exactly as getUserLabels returns it.
            labelAdapter.setData(userInfo.getUserLabels());

        }else if(state==2){
            tv_date.setVisibility(View.VISIBLE);
            ll_num.setVisibility(View.GONE);
            rv_content.setVisibility(View.GONE);
            // The localized label is followed directly by the refund time, with no separator.
            tv_date.setText(MyApplication.getInstance().getResources().getText(R.string.drop_a_class_time_) + userInfo.getRefundTime());
        }else{
            tv_date.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            rv_content.setVisibility(View.GONE);
        }

        // Both remark listeners pass service_visit_record_ll as the view. A listener tells remark
        // taps from row taps only by that view argument.
        service_visit_record_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, service_visit_record_ll, getItem(position));
                }
            }
        });
        // Tapping the text reports the layout, not the text view, so it looks identical to tapping
        // the layout.
        service_visit_record_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, service_visit_record_ll, getItem(position));
                }
            }
        });

        // Whole-row taps pass itemView with the member fetched by the bind-time position.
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
     * Only stores the mode. Rows already bound keep their old layout until they are bound again.
     */
    public void setState(int state) {
        this.state = state;
    }

}
