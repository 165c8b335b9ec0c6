/*
 * Shows a list of action categories. Each ClperactionsGetModel row shows its name and how many of
 * its child actions are selected. A selected row gets a visible marker and a white background, and
 * the other rows get a light grey background and no marker. Tapping a row calls selectItem and
 * then passes the position, the tapped view and the item to onItemClickListener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ClPerActionsChildrenListModel;
import com.ralrozo.coach.respon.ClperactionsGetModel;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

import java.util.List;

public class LibrayActionAdapter extends SSelectedRecyclerAdapter<ClperactionsGetModel>{
    public LibrayActionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_libray_action;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, ClperactionsGetModel model) {
        TextView tvAction = holder.get(R.id.librayActionTv);
        TextView tvActionNum = holder.get(R.id.librayActionNumTv);
        View selectTv = holder.get(R.id.librayActionSelectTv);
        ConstraintLayout clAction = holder.get(R.id.librayActionCl);

        selectTv.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
        clAction.setBackgroundResource(model.isSelected() ? R.color.white : R.color.color_f5f5f5);

        List<ClPerActionsChildrenListModel> clPerActionsChildrenList = model.getClPerActionsChildrenList();
        // Counts the children whose isSelected flag is true. A null or empty child list leaves the
        // count at zero.
        int num = 0;
        if (clPerActionsChildrenList != null && clPerActionsChildrenList.size()>0){
            for (ClPerActionsChildrenListModel childrenModel : clPerActionsChildrenList) {
                if (childrenModel.isSelected()){
                    num = num+1;
                }
            }
        }
        // The conditional mixes an int and a String, so String.valueOf receives an Object. Three
        // selected children show "3", and none shows empty text rather than "0".
        tvActionNum.setText(String.valueOf(num>0?num:""));
        tvAction.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (onItemClickListener !=null){
                    onItemClickListener.onClick(position,v,getItem(position));
                }
            }
        });
    }
}
