/*
 * Shows a fixed notice that loads no data, with a single themed button that closes it.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.BackgroundLibUtil;

/**
 * 描述：预约须知
 */
public class OrderTipDialog extends BaseAppDialog {
    private LinearLayout ll_content;
    private TextView tv_btn;

    public OrderTipDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_order_tip);
        // 去除dialog默认的内边距
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_btn = (TextView) findViewById(R.id.tv_btn);

        // The button takes the theme background and the content panel a white background, both set
        // in code.
        tv_btn.setBackground(BackgroundLibUtil.getThemeMax());
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll8());

        tv_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the button is handled; other clicks go only to the base class handler.
            case R.id.tv_btn:
                dismiss();
                break;
        }
    }
}
