/*
 * A focusable, full-width PopupWindow showing the filter_pop_view layout over a translucent black
 * backdrop, which dims the host Activity while it exists. Building it sets the activity window's
 * alpha to 0.7 at once, and its dismiss listener sets the alpha back to 1. The given click
 * listener is stored with the activity.
 */
package com.ralrozo.coach.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrozo.coach.R;

public class FilterPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private View mMenuView;
    private OnPopWindowClickListener listener;
    private android.view.WindowManager.LayoutParams windowLp;

    public FilterPopWindow(Activity context, OnPopWindowClickListener listener, boolean isSharePic) {
        initView(context, listener, isSharePic);
    }

    @SuppressLint("InflateParams")
    private void initView(Activity context, OnPopWindowClickListener listener, boolean isSharePic) {
        this.listener = listener;
        this.context = context;
        initViewSelectedPic(context, isSharePic);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        android.graphics.drawable.ColorDrawable dw = new android.graphics.drawable.ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // Dimming happens here at construction, not when the popup is shown, and only a dismiss
        // restores full opacity. An instance that is built but never shown and dismissed leaves
        // the activity dimmed.
        windowLp = context.getWindow().getAttributes();
        windowLp.alpha = 0.7f;
        context.getWindow().setAttributes(windowLp);
        // Field initializers run before the constructor body, so onDismissListener is already
        // assigned when this line runs.
        setOnDismissListener(onDismissListener);
    }

    private OnDismissListener onDismissListener = new OnDismissListener() {

        @Override
        public void onDismiss() {
            try {
                // This reuses the attributes object captured at construction. Any exception while
                // restoring is swallowed, so it never escapes the dismiss callback.
                windowLp.alpha = 1f;
                context.getWindow().setAttributes(windowLp);
            } catch (Exception e) {
            }
        }
    };

    @SuppressLint("InflateParams")
    private void initViewSelectedPic(Activity context, boolean isSharePic) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout params are ignored and the
        // window size comes from setWidth and setHeight.
        mMenuView = inflater.inflate(R.layout.filter_pop_view, null);
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnPopWindowClickListener {
        // 点击事件监听
        void onPopWindowClickListener(View v);
    }

    public interface OnPswClickListener {
        // 点击事件监听
        void onPswClickListener(String psw, boolean isPswInputType);
    }
}
