/*
 * Binds a list of CityListModel rows into a RecyclerView through the shared simple adapter base,
 * showing each area name and highlighting the one row whose city id matches the value given to
 * setCityId. setNum switches every label to include the area count in brackets. Both setters only
 * store a value, so the caller must refresh the list for bound rows to change. A tap on any row is
 * passed to the item listener held by the base class.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CityListModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ChangeCityAdapter extends SSimpleRecyclerAdapter<CityListModel> {

    /**
     * Id of the highlighted city; null or empty highlights no row, and the match is exact string
     * equality against each model's city id.
     */
    private String cityId;
    private boolean isShowNum;

    public ChangeCityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final CityListModel model) {
        TextView tvCity = (TextView) holder.get(R.id.tv_city);
        ImageView ivSelect = (ImageView) holder.get(R.id.iv_select);
        tvCity.setText(model.getAreaName());
        // With counts on, area name Area and count 12 render as Area(12).
        if (isShowNum) {
            tvCity.setText(model.getAreaName() + "(" + model.getAreaNum() + ")");
        } else {
            tvCity.setText(model.getAreaName());
        }
        if (!TextUtils.isEmpty(cityId) && cityId.equals(model.getCityId())) {
            tvCity.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.theme_backgroud));
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            tvCity.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
            ivSelect.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, model);
                }
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_change_city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setNum(boolean num) {
        isShowNum = num;
    }
}
