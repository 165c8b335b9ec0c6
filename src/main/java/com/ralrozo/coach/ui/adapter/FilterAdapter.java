/*
 * Binds schedule day entries into a selectable recycler list. Each row shows the day's week text
 * and marks that text as selected when the model is selected. A check view appears only on
 * selected rows. The base adapter holds the selection flags, and the two bulk overrides call it
 * and then redraw every row so the visible marks match the models.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.CoachScheduleDayModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class FilterAdapter extends SSelectedRecyclerAdapter<CoachScheduleDayModel>{
    public FilterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_filter;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, CoachScheduleDayModel model) {
        final TextView subjectTv = holder.get(R.id.itemFilterSubjectTv);
        TextView selectV = holder.get(R.id.itemFilterSelectV);

        subjectTv.setText(model.getWeek());
        subjectTv.setSelected(model.isSelected());
        // The background is applied after setSelected, so the view's selected flag is already
        // current when the resource-based background is set up.
        BackgroundLibUtil.setBackgroundSelect(subjectTv,
                R.dimen.px0dp,
                R.dimen.px2dp,
                R.color.white,
                R.color.black_micro_33,
                R.color.grey_back_fa,
                R.color.grey_back_fa);
        // GONE rather than INVISIBLE, so unselected rows take no space for the check view.
        selectV.setVisibility(model.isSelected()?View.VISIBLE:View.GONE);
    }

    @Override
    public void cleanAllSelected() {
        super.cleanAllSelected();
        // Rebinding all rows makes each one re-read isSelected. Without this, visible rows keep
        // their old check marks until they are bound again.
        notifyDataSetChanged();
    }

    public void selectAllSelected() {
        super.selectAllSelected();
        notifyDataSetChanged();
    }
}
