/*
 * Binds MatchUsersModel rows into item_match_member. Each row shows profile fields, an avatar, a
 * service state, course and private-training text, and a label for whether fishing teaching is
 * accepted. getTab() chooses between two states, and that choice sets both the state text colour
 * and the tv_finish button's text and background. Avatar, service-record and tv_fish taps go to
 * the inherited onItemClickListener. tv_finish alone goes to a separate OnStateBtnClickLinstener,
 * set through setOnStateBtnClickLinstener. Either listener may be left null, and taps are then
 * ignored.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.MatchUsersModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 我的会员
 */

public class MatchMemberAdapter extends SSimpleRecyclerAdapter<MatchUsersModel> {

    /**
     * Receives only tv_finish taps, so the state action has its own callback apart from
     * onItemClickListener.
     */
    private OnStateBtnClickLinstener onStateBtnClickLinstener;

    public MatchMemberAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        // Single layout for every row; viewType is not used.
        return R.layout.item_match_member;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, MatchUsersModel item) {
        ImageView iv_image = holder.get(R.id.iv_image);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_num = holder.get(R.id.tv_num);
        TextView tv_min = holder.get(R.id.tv_min);
        TextView tv_state = holder.get(R.id.tv_state);
        TextView tv_course_content = holder.get(R.id.tv_course_content);//课程内容
        TextView tv_pertra_content = holder.get(R.id.tv_pertra_content);//私教内容
        TextView tv_service_record = holder.get(R.id.tv_service_record);
        TextView tv_finish = holder.get(R.id.tv_finish);
        TextView tv_grant_fishing = holder.get(R.id.tv_grant_fishing);
        TextView tv_fish = holder.get(R.id.tv_fish);


        tv_name.setText(item.getNickName());
        tv_num.setText(item.getFrequency());
        tv_min.setText(item.getInDuration());
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(item.getUploadHead()), R.mipmap.myapp, iv_image, true);

        // tv_fish and tv_service_record always get the white background. tv_finish's final
        // background is decided by the getTab() branch below, which runs after these calls and
        // overrides them.
        tv_fish.setBackground(BackgroundLibUtil.getWhiteMax());
        tv_service_record.setBackground(BackgroundLibUtil.getWhiteMax());
        tv_finish.setBackground(BackgroundLibUtil.getThemeMax());
        tv_finish.setBackground(BackgroundLibUtil.getCcccccMax());
        // A getTab() of exactly 1 shows has_the_service in black_micro, with a Cccccc-background
        // cancel_the_service button. Any other value, including 0, shows for_service in tip_red
        // with a theme-background to_complete_the_service button.
        if(item.getTab()==1){
            tv_state.setText(MyApplication.getInstance().getResources().getString(R.string.has_the_service));
            tv_state.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_micro));
            tv_finish.setBackground(BackgroundLibUtil.getCcccccMax());
            tv_finish.setText(MyApplication.getInstance().getResources().getString(R.string.cancel_the_service));
        }else{
            tv_state.setText(MyApplication.getInstance().getResources().getString(R.string.for_service));
            tv_state.setTextColor(ContextCompat.getColor(getActivity(),R.color.tip_red));
            tv_finish.setBackground(BackgroundLibUtil.getThemeMax());
            tv_finish.setText(MyApplication.getInstance().getResources().getString(R.string.to_complete_the_service));
        }


        // Unlike the fish and patrol adapters, course entries here carry no tuanke label. Each is
        // Name(start-end), with newlines between entries and none after the last.
        StringBuffer course_name = new StringBuffer("");
        for (int a = 0; a < item.getCourses().size(); a++) {
            course_name.append(item.getCourses().get(a).getCName()).append("(")
                    .append(item.getCourses().get(a).getCStartime())
                    .append("-").append(item.getCourses().get(a).getCEndtime())
                    .append(")");
            if (a != item.getCourses().size() - 1) {
                course_name.append("\n");
            }
        }
        // An empty course list leaves the buffer empty, so never_reservation is shown.
        if (TextUtils.isEmpty(course_name)) {
            tv_course_content.setText(MyApplication.getInstance().getText(R.string.never_reservation));
        } else {
            tv_course_content.setText(course_name);
        }

        // Private-training entries use the same Name(start-end) pattern, without the pertra_time
        // label.
        StringBuffer pertra_name = new StringBuffer("");

        for (int b = 0; b < item.getPts().size(); b++) {
            pertra_name.append(item.getPts().get(b).getPName()).append("(")
                    .append(item.getPts().get(b).getPStarttime())
                    .append("-").append(item.getPts().get(b).getPEndtime())
                    .append(")");

            if (b != item.getPts().size() - 1) {
                pertra_name.append("\n");
            }

        }
        if(TextUtils.isEmpty(pertra_name)){
            tv_pertra_content.setText(MyApplication.getInstance().getText(R.string.never_reservation));
        }else{
            tv_pertra_content.setText(pertra_name);
        }

        // A matchType of 1 shows accept_to_teach_fishing; every other value shows
        // not_accept_fishing.
        if(item.getMatchType()==1){
            tv_grant_fishing.setText(MyApplication.getInstance().getString(R.string.accept_to_teach_fishing));
        }else{
            tv_grant_fishing.setText(MyApplication.getInstance().getString(R.string.not_accept_fishing));
        }

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });

        // Passes holder.itemView instead of the tapped view, so for this button the shared
        // listener sees the whole row. The avatar and tv_fish taps pass their own views, which is
        // how a listener can tell the three apart.
        tv_service_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });

        tv_fish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });
        // Routed to onStateBtnClickLinstener with the row view. The receiver gets the item and can
        // read getTab() to learn which of the two labels was shown.
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStateBtnClickLinstener != null) {
                    onStateBtnClickLinstener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });

    }
    /**
     * Can be set before or after binding, because the field is read at tap time, not at bind time.
     */
    public void setOnStateBtnClickLinstener(OnStateBtnClickLinstener onStateBtnClickLinstener) {
        this.onStateBtnClickLinstener = onStateBtnClickLinstener;
    }

    /**
     * Callback for tv_finish. position is the adapter position at bind time, and data is the item
     * looked up for that position at click time.
     */
    public interface OnStateBtnClickLinstener {
        void onClick(int position, View v, MatchUsersModel data);
    }
}
