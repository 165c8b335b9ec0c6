package com.ralrozo.slibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏：左侧返回图标，中间标题文字
 */
public class STitle extends FrameLayout implements View.OnClickListener {

    private ImageView leftImageView;
    private TextView titleTextView;
    private OnTitleListener onTitleListener;

    public STitle(Context context) {
        // Delegates with null attributes so both constructors build the same children.
        this(context, null);
    }

    public STitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the current density; at xhdpi, density 2, it is 24 pixels
        // on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftImageView = new ImageView(context);
        leftImageView.setPadding(padding, padding, padding, padding);
        leftImageView.setOnClickListener(this);
        // Full height with vertical centering makes the whole bar height tappable around the icon.
        addView(leftImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setSingleLine(true);
        // The title is centered in the whole bar, not in the space beside the icon, so a long
        // title can run under it.
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setLeftImage(int resId) {
        leftImageView.setImageResource(resId);
    }

    /**
     * 标题栏背景
     */
    public View getTitleBackground() {
        // The bar itself is the background, so callers set its color or drawable on this view.
        return this;
    }

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        this.onTitleListener = onTitleListener;
    }

    @Override
    public void onClick(View v) {
        // Only the left image reports a click, and only when a listener is set.
        if (v == leftImageView && onTitleListener != null) {
            onTitleListener.onCLickLeft(v);
        }
    }

    public interface OnTitleListener {
        void onCLickLeft(View view);
    }
}
