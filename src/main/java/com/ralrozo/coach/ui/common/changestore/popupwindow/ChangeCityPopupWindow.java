/*
 * Shows a dropdown list of cities and reports which one the user picks. The constructor builds the
 * view and adapter, then requests the city list at once, so rows appear only when the response
 * arrives. Tapping a row passes that city's id and area name to the registered listener and closes
 * the popup. Tapping the background view also closes it, without a pick. The setters for the
 * selected city, the number flag and the background colour forward to the adapter or to the
 * background view.
 */
package com.ralrozo.coach.ui.common.changestore.popupwindow;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.view.View;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ScheduleLessonController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CityListModel;
import com.ralrozo.coach.respon.CityListRespon;
import com.ralrozo.coach.ui.adapter.ChangeCityAdapter;
import com.ralrozo.coach.ui.popupwindow.SBasePopupWindow;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 城市选择列表框
 */

public class ChangeCityPopupWindow extends SBasePopupWindow {

    private View v_bg;
    private SRecyclerView rvContent;
    private ChangeCityAdapter changeCityAdapter;
    private Activity activity;

    private OnSelectCityListener onSelectCityListener;

    public ChangeCityPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // initView must run before getData, because the response handler and every public setter
        // use the adapter that setAdapter creates.
        initView();
        getData();
    }

    /**
     * 获取城市列表
     */
    private void getData() {
        IdRequest idRequest = new IdRequest();
        // The request is sent with a new IdRequest on which no fields are set.
        new ScheduleLessonController(221, idRequest, new StringCallBack(activity) {

            @Override
            public void onResponse_(String response, int id) {
                CityListRespon cityListRespon = new Gson().fromJson(response, CityListRespon.class);
                // On success the whole response list replaces the adapter data. On failure the
                // server message is toasted and the list stays as it was, which is empty on the
                // first load.
                if (cityListRespon.isSuccess()) {
                    changeCityAdapter.setData(cityListRespon.getData());
                } else {
                    SToast.show(cityListRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    private void initView() {
        View v = setContentView(R.layout.pop_list);
        rvContent = v.findViewById(R.id.rv_content);
        v_bg = v.findViewById(R.id.v_bg);
        v_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        changeCityAdapter = new ChangeCityAdapter(activity);
        //item点击事件
        changeCityAdapter.setOnItemClickListener(new OnItemClickListener<CityListModel>() {
            @Override
            public void onClick(int position, View v, CityListModel cityListModel) {
                // The listener is optional; the popup still dismisses when none is set.
                if (onSelectCityListener != null) {
                    onSelectCityListener.onSelect(cityListModel.getCityId(), cityListModel.getAreaName());
                }
                dismiss();
            }
        });

        rvContent.setAdapter(changeCityAdapter);
    }

    public void setCityId(String cityId) {
        changeCityAdapter.setCityId(cityId);
        // notifyDataSetChanged rebinds every row, so a new selected id is shown right away.
        changeCityAdapter.notifyDataSetChanged();
    }

    public void setShowNum(boolean isShowNum) {
        // No redraw happens here, so the flag only shows when rows are next bound, for example by
        // setCityId's refresh or by new data.
        changeCityAdapter.setNum(isShowNum);
    }

    public void setBgColor(@ColorInt int color) {
        // A colour of 0 means "not set" and keeps the layout's own background, so fully
        // transparent can't be applied through this method.
        if (color == 0) {
            return;
        }
        v_bg.setBackgroundColor(color);
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    public interface OnSelectCityListener {
        void onSelect(String cityId, String cityName);
    }
}
