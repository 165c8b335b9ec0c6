/*
 * Fills a list-style adapter (convertView based) with service follow-up notes. Each row shows the
 * remark text and a return date formatted into the visit_time string resource.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.GetServiceRemarkModel;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

public class ServiceReturnAdapter extends SSimpleAdapter<GetServiceRemarkModel> {

    public ServiceReturnAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent, GetServiceRemarkModel model) {

        // SViewHolder.get finds the views inside convertView, so lookups work on recycled rows
        // too.
        TextView serviceReturnContentTv = SViewHolder.get(R.id.service_return_content_tv,convertView);
        TextView serviceReturnTimeTv= SViewHolder.get(R.id.service_return_time_tv,convertView);

        serviceReturnContentTv.setText(model.getServiceRemark());
        // The date is turned into text with String.valueOf and placed into the visit_time format
        // string, which is fetched from the application context. For example, a format with one %s
        // placeholder and a date of 20240101 would show that number in its place.
        serviceReturnTimeTv.setText(String.format(MyApplication.getInstance().getContext().getString(R.string.visit_time),String.valueOf(model.getReturnDate())));
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_service_return;
    }
}
