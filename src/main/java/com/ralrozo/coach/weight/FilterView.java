/*
 * A helper, not a View, that builds a fresh multi-select filter popup under an anchor view on each
 * showPopWindow call. The popup's FilterAdapter list is filled through setStoreListData.
 * filterResetTv marks every item selected, filterCancelTv clears all selections, and
 * filterChoiceTv closes the popup. closePopWindow dismisses and drops the window, so the next show
 * starts with a new window and a new adapter.
 */
package com.ralrozo.coach.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.CoachScheduleDayModel;
import com.ralrozo.coach.ui.adapter.FilterAdapter;

import java.util.List;

public class FilterView {
    private PopupWindow popupWindow = null;
    private FilterAdapter homeSelectDayAdapter;

    /**
     * This must run before setStoreListData, because the adapter is created here. The popup is
     * shown before its list and buttons are wired.
     */
    public void showPopWindow(final Activity context, View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.filter_pop_view, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.translucent_background));
        popupWindow.setOutsideTouchable(false);

        // The popup drops down directly below the anchor view with no offset, and outside taps do
        // not close it.
        popupWindow.showAsDropDown(view, 0, 0);

        if (contentView == null) {
            return;
        }

        SRecyclerView status_list = contentView.findViewById(R.id.filterList);
        homeSelectDayAdapter = new FilterAdapter(context);
        status_list.setAdapter(homeSelectDayAdapter);


        contentView.findViewById(R.id.filterChoiceTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
            }
        });

        contentView.findViewById(R.id.filterResetTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeSelectDayAdapter.selectAllSelected();

            }
        });

        contentView.findViewById(R.id.filterCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeSelectDayAdapter.cleanAllSelected();
            }
        });
    }

    public void closePopWindow() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
        // Clearing the field makes repeated calls do nothing and lets the next showPopWindow build
        // a new window.
        popupWindow = null;


    }

    public void setStoreListData(List<CoachScheduleDayModel> tirmStoreModelList) {
        // Data is ignored before the first showPopWindow. After a close the adapter field is kept,
        // so data still goes to the adapter of the last popup shown.
        if (homeSelectDayAdapter == null) {
            return;
        }
        homeSelectDayAdapter.setData(tirmStoreModelList);
    }
}
