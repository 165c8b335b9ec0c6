/*
 * Loading indicator built through the static factories rather than the constructors. The factory
 * applies the CustomProgressDialog theme, inflates view_dialog_net, stops outside touches from
 * closing the dialog, and centres the window.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ralrozo.coach.R;

/**
 * 描述：加载等待动画
 */
public class CustomWaitDialog extends Dialog {

    public CustomWaitDialog(Context context) {
        super(context);
    }

    public CustomWaitDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomWaitDialog createDialog(Context context) {
        return getCustomWaitDialog(context, false);
    }

    /**
     * When hasBgr is true, the textView200 view is made visible; otherwise it keeps its visibility
     * from the layout. Only outside-touch cancelling is turned off, so the back key can still
     * cancel the dialog.
     */
    public static CustomWaitDialog getCustomWaitDialog(Context context, boolean hasBgr) {
        CustomWaitDialog customProgressDialog = new CustomWaitDialog(context,
                R.style.CustomProgressDialog);
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setContentView(R.layout.view_dialog_net);
        if (hasBgr) {
            customProgressDialog.findViewById(R.id.textView200).setVisibility(View.VISIBLE);
        }
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }
}
