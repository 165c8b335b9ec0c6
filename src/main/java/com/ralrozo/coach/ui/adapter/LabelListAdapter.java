/*
 * Shows groups of tags, with one AllMarksModel per row holding a sysDict title and a marks list.
 * Each row has two TagCloudView instances over the same list, and the model's isSelected flag
 * picks which one is visible. A selected row shows the "more" view with an up icon, and an
 * unselected row shows the "single" view with a down icon. Tapping the switch area calls
 * selectItem and then redraws all rows. A tag tap in either view is reported through
 * OnTagClickListener with the tag index and text.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.AllMarksModel;
import com.ralrozo.coach.weight.TagCloudView;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class LabelListAdapter extends SSelectedRecyclerAdapter<AllMarksModel> {
    public LabelListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_lable_list;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final AllMarksModel model) {
        LinearLayout llSwitch = holder.get(R.id.ll_switch);

        final TagCloudView tag_cloud_view_single = holder.get(R.id.tag_cloud_view_single);
        final TagCloudView tag_cloud_view_more = holder.get(R.id.tag_cloud_view_more);
        ImageView ivIcon = holder.get(R.id.iv_icon);
        TextView tvTitle = holder.get(R.id.tv_title);
        // Tags are set only on the visible view, and the hidden one keeps whatever list it last
        // received.
        if (model.isSelected()) {
            ivIcon.setImageResource(R.mipmap.icon_up);
            tag_cloud_view_more.setVisibility(View.VISIBLE);
            tag_cloud_view_single.setVisibility(View.GONE);
            tag_cloud_view_more.setTags(model.getMarksList());
        } else {
            ivIcon.setImageResource(R.mipmap.icon_down);
            tag_cloud_view_more.setVisibility(View.GONE);
            tag_cloud_view_single.setVisibility(View.VISIBLE);
            tag_cloud_view_single.setTags(model.getMarksList());
        }
        tvTitle.setText(model.getSysDict());
        tag_cloud_view_single.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int blockId) {
                if (onTagClickListener != null) {
                    // blockId is used as an index into getMarksList, so the reported text is the
                    // tag at that index in the same list the view was given.
                    onTagClickListener.onClick(blockId, tag_cloud_view_single, model, model.getMarksList().get(blockId));
                }
            }
        });
        tag_cloud_view_more.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int blockId) {
                if (onTagClickListener != null) {
                    onTagClickListener.onClick(blockId, tag_cloud_view_more, model, model.getMarksList().get(blockId));
                }
            }
        });
        llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                // Rebinds every row so that each one re-reads its isSelected flag after
                // selectItem.
                notifyDataSetChanged();
            }
        });
    }

    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }


    /**
     * The first argument is the tag index within the row, not the row position. The model and the
     * tag text come from the tapped row.
     */
    public interface OnTagClickListener {
        void onClick(int position, View view, AllMarksModel model, String tag);

    }
}
