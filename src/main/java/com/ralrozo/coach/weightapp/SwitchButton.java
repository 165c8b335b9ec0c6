/*
 * Toggle widget on BaseAppView that inflates a layout holding one ImageView, flips a boolean on
 * each tap of that image, mirrors it in the image's selected state and reports the new value to an
 * optional listener. setSelected changes the state without calling the listener.
 */
package com.ralrozo.coach.weightapp;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralrozo.coach.R;

public class SwitchButton extends BaseAppView {
    //============properties========================//
    private boolean isSelected;
    //============ui================================//
    private ImageView iv_state;
    private OnSelectClickListener onSelectClickListener;

    //============override========================//
    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        // The layout must be set before initView, since findViewById searches the inflated
        // content, and register then needs iv_state to be non-null.
        setContentView(R.layout.view_switch_button);
        initView();
        register();
    }

    /**
     * 注册点击监听
     */
    private void register() {
        iv_state.setOnClickListener(this);
    }

    /**
     * 获取View
     */
    private void initView() {
        iv_state = (ImageView) findViewById(R.id.iv_state);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_state:
                // A tap inverts the stored state, so false becomes true and true becomes false,
                // and selected both stores and reports the new value.
                if (isSelected) {
                    selected(v, false);
                } else {
                    selected(v, true);
                }
                break;
        }
    }

    private void selected(View v, boolean selected) {
        isSelected = selected;
        iv_state.setSelected(selected);
        if (onSelectClickListener != null) {
            onSelectClickListener.onClick(v, isSelected);
        }
    }


    //============get || set==========================//
    @Override
    public void setSelected(boolean selected) {
        // Unlike selected, this override never calls the listener and does not call super, so only
        // the image and the field reflect the state.
        this.isSelected = selected;
        iv_state.setSelected(selected);
    }


    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    //============inner class=========================//
    public interface OnSelectClickListener {
        void onClick(View v, boolean selected);
    }
}
