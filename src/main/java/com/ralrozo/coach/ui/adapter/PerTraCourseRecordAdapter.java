/*
 * Binds each course record card in the list: the record title, the class video text, an optional
 * video cover with a play button, and a nested list of recorded weight and rep entries. Each bind
 * builds a fresh PerTraCourseRecordItemAdapter for the inner SRecyclerView and fills it from the
 * record's movement list. Taps are handled in three places: the video frame opens
 * SmallVideoPlayerActivity, the close icon goes to OnDelListener, and the whole card goes to the
 * inherited item click listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordFatherModel;
import com.ralrozo.coach.ui.smallvideo.SmallVideoPlayerActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 课程记录
 */
public class PerTraCourseRecordAdapter extends SSimpleRecyclerAdapter<ClPerUserMovementsRecordFatherModel> {
    /**
     * Receives close icon taps; when it is null, taps on the close icon are ignored.
     */
    private OnDelListener onDelListener;

    public PerTraCourseRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, int position, ClPerUserMovementsRecordFatherModel model) {
        LinearLayout ll_content = holder.get(R.id.ll_content);
        LinearLayout ll_item = holder.get(R.id.ll_item);
        LinearLayout ll_video = holder.get(R.id.ll_video);
        FrameLayout fl_video = holder.get(R.id.fl_video);
        SRecyclerView rv_item = holder.get(R.id.rv_item);
        TextView tv_video = holder.get(R.id.tv_video);
        TextView tv_title = holder.get(R.id.tv_title);
        ImageView iv_video = holder.get(R.id.iv_video);
        ImageView iv_video_open = holder.get(R.id.iv_video_open);
        ImageView iv_close = holder.get(R.id.iv_close);
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll20());
        fl_video.setBackground(BackgroundLibUtil.getF5f5f58());
        tv_title.setText(model.getTitle());
        tv_video.setText(model.getClassVideo());
        // A new child adapter is created on every bind, so a recycled row never shows the previous
        // record's entries.
        PerTraCourseRecordItemAdapter adapter = new PerTraCourseRecordItemAdapter(getActivity());
        rv_item.setAdapter(adapter);
        adapter.setData(model.getClPerUserMovementsRecordList());
        // The entries block is hidden when the record has no movement entries, leaving only the
        // title and video parts.
        if (model.getClPerUserMovementsRecordList().size() > 0) {
            ll_item.setVisibility(View.VISIBLE);
        } else {
            ll_item.setVisibility(View.GONE);
        }
        // The video block is hidden only when both the class video text and the url are empty. For
        // example, text "leg day" with an empty url still shows the block and its cover, but with
        // no play icon.
        if (TextUtils.isEmpty(model.getClassVideo()) && TextUtils.isEmpty(model.getUrl())) {
            ll_video.setVisibility(View.GONE);
        } else {
            ll_video.setVisibility(View.VISIBLE);
            // The cover comes from the record's pic, resolved through ExampleUtil.getAliPicAll,
            // and img_no_video is the placeholder.
            GlideUtils.loadIntoUseFitWidthCenterCrop(getActivity(), ExampleUtil.getAliPicAll(model.getPic()), R.mipmap.img_no_video, iv_video);
            // The play icon follows the url alone, matching the frame's click handler, which only
            // starts playback when a url exists.
            if (!TextUtils.isEmpty(model.getUrl())) {
                iv_video_open.setVisibility(View.VISIBLE);
            } else {
                iv_video_open.setVisibility(View.GONE);
            }
        }
        fl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    SmallVideoPlayerActivity.newInstance(getActivity(), model.getUrl());
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelListener != null) {
                    // Passes the position captured when this row was bound, together with the item
                    // at that position.
                    onDelListener.onDel(position, holder.itemView, getItem(position));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    /**
     * Callback for deleting a record card, given the row position, the card view and the record.
     */
    public interface OnDelListener {
        void onDel(int position, View view, ClPerUserMovementsRecordFatherModel model);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_course_record;
    }
}
