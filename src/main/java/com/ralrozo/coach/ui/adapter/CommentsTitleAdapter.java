/*
 * Shows comment title labels as tabs in a RecyclerView, drawing the selected one on the theme
 * background with the black_micro_33 text colour and the rest on an F2F2F2 background with
 * black_micro_66, with selection read from each model's flag.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CommentsTitleModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class CommentsTitleAdapter extends SSelectedRecyclerAdapter<CommentsTitleModel> {


    public CommentsTitleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, CommentsTitleModel model) {
        TextView tvText = (TextView) holder.get(R.id.tv_text);
        tvText.setText(model.getTitle());
        if (model.isSelected()) {
            tvText.setBackground(BackgroundLibUtil.getThemeMax());
            tvText.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
        } else {
            tvText.setBackground(BackgroundLibUtil.getF2F2F2Max());
            tvText.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_66));
        }

        // The click is attached to the text view, not the whole row, so only taps on the label
        // count; selectItem runs before the listener receives the item at that position.
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_comments_title;
    }
}
