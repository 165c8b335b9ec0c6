/*
 * Lists child actions as ClPerActionsChildrenListModel rows, each with a title and a square check
 * image that follows the model's isSelected flag. Tapping a row calls selectItem with its position
 * and then passes the position, the tapped view and the item to onItemClickListener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ClPerActionsChildrenListModel;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class LibrayContentAdapter extends SSelectedRecyclerAdapter<ClPerActionsChildrenListModel> {
    public LibrayContentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_libray_content;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, ClPerActionsChildrenListModel model) {
        TextView tvTitle = holder.get(R.id.librayContentTitleTv);
        View choiceV = holder.get(R.id.librayContentChoiceV);
        tvTitle.setText(model.getTitle());
        // The check image is chosen on every bind, so a recycled row always shows the state of the
        // model it now holds.
        choiceV.setBackgroundResource(model.isSelected() ? R.mipmap.choice_square_choice : R.mipmap.choice_square_unchoice);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, getItem(position));
                }
            }
        });
    }
}
