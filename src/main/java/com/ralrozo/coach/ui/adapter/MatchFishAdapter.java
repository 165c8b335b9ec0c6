/*
 * Binds each MatchUsersModel to an item_match_fish row: nickname, frequency, in-duration, a
 * queue-time line, a wait number and an avatar loaded through GlideUtils. The course list and the
 * private-training list are each turned into multi-line text, and an empty list shows the
 * never_reservation string instead. Taps on the avatar and on tv_btn both go to the inherited
 * onItemClickListener. That listener can tell the two apart only by the View it receives.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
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
 * 报名鱼友的Adapter
 */

public class MatchFishAdapter extends SSimpleRecyclerAdapter<MatchUsersModel> {


    public MatchFishAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever the viewType.
        return R.layout.item_match_fish;
    }


    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, MatchUsersModel item) {
        ImageView iv_image = holder.get(R.id.iv_image);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_num = holder.get(R.id.tv_num);
        TextView tv_min = holder.get(R.id.tv_min);
        TextView tv_course_content = holder.get(R.id.tv_course_content);//课程内容
        TextView tv_pertra_content = holder.get(R.id.tv_pertra_content);//私教内容
        TextView tv_btn = holder.get(R.id.tv_btn);
        TextView tv_time=holder.get(R.id.tv_time);
        TextView tv_no=holder.get(R.id.tv_no);





        tv_name.setText(item.getNickName());
        tv_num.setText(item.getFrequency());
        tv_min.setText(item.getInDuration());
        // The resource label is joined directly to getMatchTime(), so any space between them must
        // come from the resource text itself.
        tv_time.setText(MyApplication.getInstance().getString(R.string.queue_times_) + item.getMatchTime());
        tv_no.setText(item.getFishWaitNum());
        // The stored upload path is first expanded by ExampleUtil.getAliPicAll and only then
        // passed to GlideUtils with the iv_image target.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(item.getUploadHead()), R.mipmap.myapp, iv_image, true);
        tv_btn.setBackground(BackgroundLibUtil.getThemeMax());
        // Each course becomes Name(<tuanke text> start-end). A newline goes between entries but
        // not after the last, so courses A and B give two lines and one course gives a single line
        // with no trailing break. getCourses() must not be null, because size() is called on it.
        StringBuffer course_name = new StringBuffer("");
        for (int a = 0; a < item.getCourses().size(); a++) {
            course_name.append(item.getCourses().get(a).getCName()).append("(")
                    .append(MyApplication.getInstance().getString(R.string.tuanke)+" ").append(item.getCourses().get(a).getCStartime())
                    .append("-").append(item.getCourses().get(a).getCEndtime())
                    .append(")");
            if (a != item.getCourses().size() - 1) {
                course_name.append("\n");
            }
        }
        // With zero courses the buffer stays at length zero, so TextUtils.isEmpty is true and
        // never_reservation replaces a blank field.
        if (TextUtils.isEmpty(course_name)) {
            tv_course_content.setText(MyApplication.getInstance().getText(R.string.never_reservation));
        } else {
            tv_course_content.setText(course_name);
        }

        // Built in the same format as the courses, but with the pertra_time label and the start
        // and end times from each Pts entry; getPts() must not be null.
        StringBuffer pertra_name = new StringBuffer("");

        for (int b = 0; b < item.getPts().size(); b++) {
            pertra_name.append(item.getPts().get(b).getPName()).append("(")
                    .append(MyApplication.getInstance().getString(R.string.pertra_time)+" ")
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


        // position is captured at bind time, while getItem(position) reads the adapter data only
        // when the tap happens. The row must therefore be rebound if the list shifts before a
        // click.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });

        // Passes tv_btn itself as the View, so the shared listener can tell a button tap from an
        // avatar tap by the view's id.
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });
    }



}
