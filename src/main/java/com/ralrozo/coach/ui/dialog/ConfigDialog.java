/*
 * Input dialog with two text fields, et_ip and et_wx, plus cancel and confirm buttons. The caller
 * reads the fields through getIpEditView and getWxEditView and decides what to do in the
 * listeners. Backgrounds come from BackgroundLibUtil drawables, and the window asks for the soft
 * keyboard to show. Each button dismisses the dialog only when no listener has been set for it.
 * Once a listener is set, closing is up to that listener.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.BackgroundLibUtil;

public class ConfigDialog extends BaseAppDialog {

    private LinearLayout ll_content;
    private TextView tv_title;
    private EditText et_ip;
    private EditText et_wx;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View v_btns_between;

    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;


    public ConfigDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_config);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_ip = (EditText) findViewById(R.id.et_ip);
        et_wx = (EditText) findViewById(R.id.et_wx);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        v_btns_between = findViewById(R.id.v_btns_between);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_content.setBackground(BackgroundLibUtil.getWhite8());
        tv_cancel.setBackground(BackgroundLibUtil.getEeeeeeStrokeMax());
        tv_confirm.setBackground(BackgroundLibUtil.getThemeMax());
        et_ip.setBackground(BackgroundLibUtil.getFafafa8());
        et_wx.setBackground(BackgroundLibUtil.getFafafa8());
        // ADJUST_PAN pans the window so the focused field stays above the keyboard instead of the
        // layout being resized. STATE_VISIBLE asks for the keyboard to appear when the dialog gets
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//软键盘设置
    }

    @Override
    public void onClick(View v) {
        // A null listener falls back to dismiss. A listener set through the setters gets the
        // clicked view and must dismiss the dialog itself if needed.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
        }
    }


    /**
     * 设置标题.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 设置取消按钮文字.
     *
     * @param title the title
     */
    public void setCancelText(String title) {
        tv_cancel.setText(title);
    }

    /**
     * 获取输入IP.
     */
    public EditText getIpEditView() {
        // Returns the live field rather than its text, so the caller reads whatever is typed at
        // the moment of the call.
        return et_ip;
    }

    /**
     * 获取输入微信号.
     */
    public EditText getWxEditView() {
        return et_wx;
    }

    /**
     * 设置确定按钮点击事件.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 设置取消按钮点击事件.
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * The interface On cancel click listener.
     * 取消点击事件监听.
     */
    public interface OnCancelClickListener {
        /**
         * On click.
         * 点击事件
         *
         * @param view the view
         */
        void onClick(View view);
    }

    /**
     * The interface On confirm click listener.
     * 确定点击事件监听.
     */
    public interface OnConfirmClickListener {
        /**
         * On click.
         * 点击事件
         *
         * @param view the view
         */
        void onClick(View view);
    }
}
