/*
 * Renders each camp schedule entry as a numbered cell showing its section number. The cell gets
 * the theme background when the item's selected flag is set and a light gray background otherwise,
 * so the selected section stands out.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.CampScheduleModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

/**
 * 训练营签到集数
 */

public class TrainingCampSignInTitleAdapter extends SSelectedAdapter<CampScheduleModel> {

    public TrainingCampSignInTitleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_training_camp_sign_in_title;
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent, CampScheduleModel item) {
        TextView tvNum = SViewHolder.get(R.id.tv_num, convertView);
        // Appending "" turns the number into text, so setText shows it instead of treating an int
        // as a resource ID.
        tvNum.setText(item.getWhichSection() + "");

        if (item.isSelected()) {
            tvNum.setBackground(BackgroundLibUtil.getThemeMax());
        } else {
            tvNum.setBackground(BackgroundLibUtil.getF2F2F2Max());
        }
    }
}
