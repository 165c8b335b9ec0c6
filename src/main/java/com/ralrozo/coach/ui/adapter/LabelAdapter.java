/*
 * Shows text labels as chips. A label whose text equals the _custom_label string gets
 * theme-colored text and outline and never shows a delete icon. Every other label gets dark text
 * on a light grey chip and shows a delete icon only while isDel is true. Chip taps go to the
 * inherited onItemClickListener, and delete-icon taps go to the separate
 * OnItemDeleteClickListener, both with the bound position and label.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.interfaces.OnMultiClickListener;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 描述：标签適配器
 */

public class LabelAdapter extends SSimpleRecyclerAdapter<String> {

    /**
     * Read only during binding. setIsDel just stores the value, so rows already on screen change
     * only after they are rebound.
     */
    private boolean isDel = false;//标签是否可删除

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public LabelAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_lable;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final String s) {
        FrameLayout flContent = holder.get(R.id.fl_content);
        TextView tvText = holder.get(R.id.tv_text);
        final ImageView ivDel = holder.get(R.id.iv_del);
        tvText.setText(s);
        // The match is by text. An ordinary label with the same text as the resource string is
        // styled the same way and can never show a delete icon.
        if (s.equals(getActivity().getResources().getString(R.string._custom_label))) {
            ivDel.setVisibility(View.GONE);
            tvText.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
            tvText.setBackground(BackgroundLibUtil.getThemeStrokMax());
        } else {
            tvText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
            tvText.setBackground(BackgroundLibUtil.getF2F2F2Max());
            if (isDel) {
                ivDel.setVisibility(View.VISIBLE);
            } else {
                ivDel.setVisibility(View.GONE);
            }
        }
        flContent.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
        // The listener is attached even while the icon is GONE. A gone view takes no taps, so it
        // fires only on rows where isDel made the icon visible.
        ivDel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    /**
     * Callback for delete-icon taps, given the row position, the row view and the label text.
     */
    public interface OnItemDeleteClickListener {
        void onClick(int position, View view, String model);
    }
}
