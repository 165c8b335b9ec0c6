/*
 * Binds selectable area tabs, each labelled with the area name and its count. Whether a tab is
 * highlighted depends only on the model's isSelected flag. A tap calls the base class's selectItem
 * and then the item listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.StoreTitle;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class StoreTitleAdapter extends SSelectedRecyclerAdapter<StoreTitle> {

    public StoreTitleAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, StoreTitle model) {
        TextView tvTitle = (TextView) holder.get(R.id.tv_title);
        // Background and text color both follow isSelected: selected tabs get the theme drawable
        // with white text, others the light drawable with dark text. Both are set on every bind,
        // so recycled tabs never keep the other state.
        tvTitle.setBackgroundResource(model.isSelected() ? R.drawable.button_backg_40_theme : R.drawable.button_backg_w_f2);
        tvTitle.setTextColor(MyApplication.getInstance().getResources().getColor(model.isSelected() ? R.color.white : R.color.black_micro_33));
        // The label joins name and count, so an area named North with 3 stores reads North(3).
        tvTitle.setText(model.getAreaName() + "(" + model.getAreaNum() + ")");

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem runs before the listener, so the selection change happens before the
                // callback.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_title;
    }

}
