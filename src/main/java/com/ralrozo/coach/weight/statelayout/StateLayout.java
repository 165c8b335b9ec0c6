/*
 * A FrameLayout whose XML children are its content, with a loading, an empty and an error view
 * built in code and laid over the content. In the content state none of them shows; in each other
 * state its own view shows. The content stays in place underneath, and the state views take no
 * touches, so an empty list can still be pulled to refresh. The screens switch the state with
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrozo.coach.R;

public class StateLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private ProgressBar loadingView;
    private StateView emptyView;
    private StateView errorView;
    private int state = STATE_CONTENT;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        emptyView = new StateView(context);
        emptyView.setText(R.string.state_layout_empty);
        errorView = new StateView(context);
        errorView.setText(R.string.the_network_connection_is_abnormal_please_check_the_network);
        addStateView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addStateView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addStateView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addStateView(View view, LayoutParams params) {
        view.setVisibility(GONE);
        addView(view, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 状态控件盖在内容之上；它们不消费触摸，空列表仍可下拉刷新
        bringChildToFront(loadingView);
        bringChildToFront(emptyView);
        bringChildToFront(errorView);
    }

    /**
     * 根据数据条数切换状态：有数据显示内容，没有显示空布局
     */
    public void updateStateForCount(int count) {
        setState(count > 0 ? STATE_CONTENT : STATE_EMPTY);
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    public int getState() {
        return state;
    }

    public StateView getEmptyView() {
        return emptyView;
    }

    private void setState(int newState) {
        loadingView.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(newState == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(newState == STATE_ERROR ? VISIBLE : GONE);
        state = newState;
    }

    /**
     * 空布局/错误布局：居中的图片（设置后才显示）和文字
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
