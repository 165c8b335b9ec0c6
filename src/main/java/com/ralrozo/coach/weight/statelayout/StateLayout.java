/*
 * A FrameLayout whose XML children are its content, with an empty view built in code and laid
 * over the content when there is nothing to show. The content stays in place underneath, and the
 * empty view takes no touches, so an empty list can still be pulled to refresh. The screens switch the state with
 * updateStateForCount after a list loads and dress the empty view through getEmptyView.
 */
package com.ralrozo.coach.weight.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;

public class StateLayout extends FrameLayout {
    private StateView emptyView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyView = new StateView(context);
        emptyView.setText(R.string.state_layout_empty);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 空布局盖在内容之上；它不消费触摸，空列表仍可下拉刷新
        bringChildToFront(emptyView);
    }

    /**
     * 根据数据条数切换状态：有数据显示内容，没有显示空布局
     */
    public void updateStateForCount(int count) {
        emptyView.setVisibility(count > 0 ? GONE : VISIBLE);
    }

    public StateView getEmptyView() {
        return emptyView;
    }

    /**
     * 空布局：居中的图片（设置后才显示）和文字
     */
    public static class StateView extends LinearLayout {
        private ImageView imageView;
        private TextView textView;

        public StateView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            imageView = new ImageView(context);
            imageView.setVisibility(GONE);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setText(CharSequence text) {
            textView.setText(text);
        }

        public void setText(int resId) {
            textView.setText(resId);
        }

        public void setImageResource(int resId) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        }
    }
}
