/*
 * Confirm dialog with a title, a message and cancel and confirm buttons. Callers set the texts
 * through setters, can hide one button, and can attach listeners. Without a listener, either
 * button just dismisses. setHideCancelBtn and setHideConfirmBtn leave one button, hide the divider
 * between the two, and give the remaining button a fixed size taken from dimension resources.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.utils.BackgroundLibUtil;

public class ConfirmDialog extends BaseAppDialog {

    private LinearLayout ll_content;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View v_btns_between;

    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;


    public ConfirmDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_confirm);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        v_btns_between = findViewById(R.id.v_btns_between);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_content.setBackground(BackgroundLibUtil.getWhite8());
        tv_cancel.setBackground(BackgroundLibUtil.getEeeeeeStrokeMax());
        tv_confirm.setBackground(BackgroundLibUtil.getThemeMax());
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces dismiss for its button, so that listener must close the dialog
        // if it should close.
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
     * Exposes the cancel view so callers can restyle it beyond the text setter.
     */
    public TextView getCancelTextView(){
        return tv_cancel;
    }

    public TextView getContentText(){
        return tv_content;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Writes the given string into the message view.
     */
    public void setData(String position) {
        tv_content.setText(position);
    }

    /**
     * Changes only the confirm button's label.
     */
    public void setBtnText(String name) {
        tv_confirm.setText(name);
    }

    public void setCancelText(String name) {
        tv_cancel.setText(name);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * The new LayoutParams replace whatever size, weight and margins the layout gave the confirm
     * button, so it takes the fixed px240dp by px80dp size. No method here restores the two-button
     * state afterwards.
     */
    public void setHideCancelBtn() {
        tv_confirm.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        v_btns_between.setVisibility(View.GONE);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px240dp), MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px80dp));
        tv_confirm.setLayoutParams(ll);
    }

    /**
     * Mirror of setHideCancelBtn: keeps only cancel and gives it the same fixed px240dp by px80dp
     * size.
     */
    public void setHideConfirmBtn() {
        tv_cancel.setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.GONE);
        v_btns_between.setVisibility(View.GONE);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px240dp), MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px80dp));
        tv_cancel.setLayoutParams(ll);
    }

    public interface OnCancelClickListener {
        void onClick(View view);
    }

    public interface OnConfirmClickListener {
        void onClick(View view);
    }
}
