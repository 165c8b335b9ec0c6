/*
 * The app's title bar: a back image on the left, the title in the middle and an optional text on
 * the right, built in code. A tap on the left image goes to the OnTitleListener.
 */
package com.ralrozo.coach.weightapp;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;

/**
 * Builds a title bar in code, inside a RelativeLayout at least 44dp high: a 44dp-wide left image,
 * a centred single-line title capped at 220dp, and a right text. The constructor adds the three
 * children, then applies TitleMode.WHITE, so a new bar is white with dark text until setTitleStyle
 * is called again. Only the left image has this class as its click listener, and onClick passes
 * its taps to the OnTitleListener when one is set. The getters hand out the child views so callers
 * can style them further.
 */
public class AppTitle extends RelativeLayout implements View.OnClickListener {

    /**
     * Read by setTitleStyle. WHITE and WHITE_SHADOW use the same colours and differ only in
     * elevation.
     */
    public enum TitleMode {
        THEME, WHITE, WHITE_SHADOW
    }

    public interface OnTitleListener {
        /**
         * Receives the left image view when it is tapped.
         */
        void onCLickLeft(View view);
    }

    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * May stay null, and onClick then ignores the tap.
     */
    private OnTitleListener onTitleListener;

    public AppTitle(Context context) {
        this(context, null);
    }

    public AppTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every size here is in dp and is turned into pixels by the screen density; at density 2,
        // 44dp becomes 88px.
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (44 * density));

        iv_left = new ImageView(context);
        iv_left.setScaleType(ImageView.ScaleType.CENTER);
        iv_left.setOnClickListener(this);
        // The tap area is 44dp wide and as tall as the bar.
        LayoutParams leftParams = new LayoutParams((int) (44 * density), LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(iv_left, leftParams);

        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // The cap keeps a long title from running under the left and right views; longer text is
        // cut with an ellipsis at the end.
        tv_title.setMaxWidth((int) (220 * density));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tv_title, titleParams);

        tv_right = new TextView(context);
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_right.setGravity(Gravity.CENTER_VERTICAL);
        tv_right.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tv_right, rightParams);

        // Default style, so a bar used without setTitleStyle is white with dark text and no
        // shadow.
        setTitleStyle(TitleMode.WHITE);
    }

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        this.onTitleListener = onTitleListener;
    }

    public void setLeftImage(int resId) {
        iv_left.setImageResource(resId);
        // Setting an image also makes the view visible, even if a caller hid it earlier.
        iv_left.setVisibility(VISIBLE);
    }

    public void setTitleText(CharSequence text) {
        tv_title.setText(text);
    }

    public void setRightText(CharSequence text) {
        tv_right.setText(text);
    }

    public ImageView getLeftImageView() {
        return iv_left;
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public TextView getRightTextView() {
        return tv_right;
    }

    /**
     * THEME：主题色底白字；WHITE：白底深色字；WHITE_SHADOW：白底并带阴影
     */
    public void setTitleStyle(TitleMode mode) {
        if (mode == TitleMode.THEME) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_backgroud));
            tv_title.setTextColor(Color.WHITE);
            tv_right.setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.WHITE);
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_right.setTextColor(Color.parseColor("#333333"));
        }
        // Elevation is 4dp for WHITE_SHADOW and 0 for the other modes, so switching modes removes
        // an earlier shadow; at density 3 the 4dp is 12px.
        ViewCompat.setElevation(this, mode == TitleMode.WHITE_SHADOW ? 4 * getResources().getDisplayMetrics().density : 0);
    }

    @Override
    public void onClick(View v) {
        // Acts only on taps from the left image, and only when a listener is set.
        if (v == iv_left && onTitleListener != null) {
            onTitleListener.onCLickLeft(v);
        }
    }
}
