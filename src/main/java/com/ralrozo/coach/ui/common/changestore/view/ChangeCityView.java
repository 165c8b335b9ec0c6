/*
 * A clickable city label that opens ChangeCityPopupWindow below itself. The popup is built once,
 * during init and without showing, which starts its city request early. Each later open re-applies
 * the stored colour, number flag and selected city id before showing. Picking a city stores the
 * id, shows the name in the label and forwards both to this view's own listener. The arrow icon
 * points up while the popup is open and goes back down on dismiss.
 */
package com.ralrozo.coach.ui.common.changestore.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.common.changestore.popupwindow.ChangeCityPopupWindow;
import com.ralrozo.coach.weightapp.BaseAppView;

/**
 * 城市选择组件
 */

public class ChangeCityView extends BaseAppView {

    private LinearLayout ll_content;
    private TextView tv_city;
    private ImageView iv_arrow;

    private ChangeCityPopupWindow changeCityPopupWindow;

    private OnSelectCityListener onSelectCityListener;
    private String cityId;
    private String cityName;

    private int color;
    private boolean isShowNum;

    public ChangeCityView(Context context) {
        super(context);
        init();
    }

    public ChangeCityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setContentView(R.layout.view_change_city);
        initView();
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        tv_city = findViewById(R.id.tv_city);
        iv_arrow = findViewById(R.id.iv_arrow);

        // Clicks on the content row reach this class's onClick, which opens the popup.
        ll_content.setOnClickListener(this);
        iv_arrow.setImageResource(R.mipmap.icon_down_28);

        initPopupWindow();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_content:
                showPopupWindow();
                break;
        }
    }

    private void initPopupWindow() {
        // Builds the popup early with the defaults at that moment: colour 0, number flag false,
        // city id null. Values from setters called later reach the popup only on the next open.
        showPopupWindow(false);
    }

    private void showPopupWindow() {
        showPopupWindow(true);
    }

    private void showPopupWindow(boolean isShow) {
        // The popup is created once, and its listeners are attached only at creation, so repeated
        // opens don't add more listeners.
        if (changeCityPopupWindow == null) {
            changeCityPopupWindow = new ChangeCityPopupWindow(getActivity());
            changeCityPopupWindow.setOnSelectCityListener(new ChangeCityPopupWindow.OnSelectCityListener() {
                @Override
                public void onSelect(String cityId, String cityName) {
                    // The picked id is stored so that the next open highlights the same city.
                    ChangeCityView.this.cityId = cityId;
                    tv_city.setText(cityName);
                    if (onSelectCityListener != null) {
                        onSelectCityListener.onSelect(ChangeCityView.this.cityId, cityName);
                    }
                }
            });
            changeCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_arrow.setImageResource(R.mipmap.icon_down_28);
                }
            });
        }
        // These are re-applied on every call, so values set after construction reach the popup
        // before it shows.
        changeCityPopupWindow.setShowNum(isShowNum);
        changeCityPopupWindow.setBgColor(color);
        changeCityPopupWindow.setCityId(cityId);
        if (isShow) {
            //在指定位置上显示popupWindow
            changeCityPopupWindow.showAsDropDown(ll_content);
            // The dismiss listener set above switches the arrow back to the down icon.
            iv_arrow.setImageResource(R.mipmap.icon_up_28);
        }
    }

    /**
     * 默认选项
     */
    public void setCity(String cityId, String cityName) {
        // Only the label changes now; the popup gets this id the next time it opens.
        this.cityId = cityId;
        this.cityName = cityName;
        tv_city.setText(cityName);

    }

    /**
     * 设置列表背景色
     */
    public void setPopBgColor(@ColorInt int color) {
        // The colour is only stored; the popup applies it on the next open, and 0 keeps the
        // popup's default background.
        this.color = color;
    }

    /**
     * 设置列表显示数字
     */
    public void setShowNum(boolean isShowNum) {
        // The flag is only stored; the popup receives it on the next open.
        this.isShowNum = isShowNum;
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    public interface OnSelectCityListener {
        void onSelect(String cityId, String cityName);
    }

}
