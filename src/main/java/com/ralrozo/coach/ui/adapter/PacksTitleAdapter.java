/*
 * Turns package-type entries into a list of title chips where one can be picked. Each row shows
 * the package description. When the model reports selected, the row is dark with white text;
 * otherwise it is light grey with black text. Tapping a row hands the position to the base class's
 * selectItem and then tells any registered item listener the position, the row view and the model.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.QueryCoursePackageTypeModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PacksTitleAdapter extends SSelectedRecyclerAdapter<QueryCoursePackageTypeModel> {
    public PacksTitleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder sViewHolder, final int position, final QueryCoursePackageTypeModel model) {
        LinearLayout llContent = sViewHolder.get(R.id.ll_content);
        TextView tvTitle = sViewHolder.get(R.id.tv_title);

        // The background and the text colour both come from model.isSelected() on every bind. A
        // recycled row therefore never keeps another package's selected styling.
        llContent.setBackground(model.isSelected() ? BackgroundLibUtil.getBlackMax() : BackgroundLibUtil.getF6f6f6Max());
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), model.isSelected() ? R.color.white : R.color.black_micro_33));
        tvTitle.setText(model.getPackageDes());

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem runs before the listener. By the time the listener is called, the
                // base adapter has already handled the new selection.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, sViewHolder.itemView, model);
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_packs_title;
    }
}
