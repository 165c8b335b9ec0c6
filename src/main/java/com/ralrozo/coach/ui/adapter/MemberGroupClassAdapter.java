/*
 * Binds UserCourseModel rows into item_member_group_class, showing title, start time, count, and
 * either a TagCloudView of labels or an add-label button. Which of the two appears depends only on
 * whether getLabels() is empty. Taps on the tag cloud, on a single tag and on tv_more all go to
 * OnTagClicklinstener. tv_add_label goes to OnAddTagClicklinstener, and the row itself goes to the
 * inherited onItemClickListener. Every callback receives the row view, not the tapped child.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserCourseModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.TagCloudView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 分类分组的界面
 */
@Deprecated
public class MemberGroupClassAdapter extends SSimpleRecyclerAdapter<UserCourseModel> {

    /**
     * Shared by three tap sources, so the receiver cannot tell which one fired.
     */
    private OnTagClicklinstener onTagClicklinstener;
    /**
     * Fires only from tv_add_label, which is visible only when the item has no labels.
     */
    private OnAddTagClicklinstener onAddTagClicklinstener;

    public MemberGroupClassAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_member_group_class;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, UserCourseModel item) {

        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_date = holder.get(R.id.tv_date);
        TextView tv_num = holder.get(R.id.tv_num);
        TextView tv_add_label = holder.get(R.id.tv_add_label);
        TextView tv_more = holder.get(R.id.tv_more);
        FrameLayout fl_tags = holder.get(R.id.fl_tags);
        TagCloudView tag_cloud_view = holder.get(R.id.tag_cloud_view);


        // Outlined theme background for the add-label button, applied on every bind.
        tv_add_label.setBackground(BackgroundLibUtil.getThemeStrokMax());

        tv_name.setText(item.getTitle());
        tv_date.setText(item.getStartTime());
        tv_num.setText(item.getCount());


        // With no labels, the tag frame is hidden and the add button shown; otherwise the tags are
        // shown and the button hidden. Both branches set both views, which keeps recycled rows
        // correct. getLabels() must not be null.
        if (item.getLabels().size() == 0) {
            fl_tags.setVisibility(View.GONE);
            tv_add_label.setVisibility(View.VISIBLE);
        } else {
            fl_tags.setVisibility(View.VISIBLE);
            tv_add_label.setVisibility(View.GONE);
            tag_cloud_view.setTags(item.getLabels());
        }


        tag_cloud_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClicklinstener != null)
                    onTagClicklinstener.onClick(position, holder.itemView, getItem(position));
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {//更多
            @Override
            public void onClick(View v) {
                if (onTagClicklinstener != null)
                    onTagClicklinstener.onClick(position, holder.itemView, getItem(position));
            }
        });
        // tagIndex is not passed on, so the callback reports the row and its model but not which
        // tag was tapped.
        tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {//点击标签
            @Override
            public void onTagClick(int tagIndex) {
                if (onTagClicklinstener != null)
                    onTagClicklinstener.onClick(position, holder.itemView, getItem(position));
            }
        });
        tv_add_label.setOnClickListener(new View.OnClickListener() {//添加标签
            @Override
            public void onClick(View v) {
                if (onAddTagClicklinstener != null)
                    onAddTagClicklinstener.onClick(position, holder.itemView, getItem(position));
            }
        });
        // Whole-row tap, kept separate from the tag and add-label callbacks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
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
     * position is the position at bind time, and data is fetched with getItem at tap time.
     */
    public interface OnTagClicklinstener {

        void onClick(int position, View v, UserCourseModel data);
    }

    public interface OnAddTagClicklinstener {

        void onClick(int position, View v, UserCourseModel data);
    }
}
