/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry reached here serves. A small pull-to-refresh / load-more layout: the header sits above
 * the content child (from XML) and the footer below it, both out of sight until the content is
 * pulled. Pulling the content down while it is at its top, past the header's height, and letting
 * go refreshes (onRefresh); pulling it up at its end past the footer's height, or scrolling it to
 * its end, loads more (onLoadMore) while load-more is on and there is more data. finishRefresh /
 * finishLoadMore end them after the given delay, telling the header or footer (onFinish), and every
 * state change reaches both (onStateChanged).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshLoadMoreListener mRefreshLoadMoreListener;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mFooterNoMoreData;
    /** How far the content is moved: above 0 down (header shows), below 0 up (footer shows). */
    protected int mSpinner;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mTouchY;
    /** Direction of the drag in progress, null when none. */
    private Boolean mPullingDown;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (mState == RefreshState.None && mEnableLoadMore && !mFooterNoMoreData && mRefreshLoadMoreListener != null
                    && content != null && canScroll(content, -1) && !canScroll(content, 1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), 0);
        footer.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** With no more data, load-more no longer starts and the footer says so. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends a running refresh after delayed ms. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    finish(RefreshState.RefreshFinish, mRefreshHeader, true);
                }
            }
        }, delayed);
        return this;
    }

    /** Ends a running load-more after delayed ms; noMoreData then marks the end of the data. */
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    finish(RefreshState.LoadFinish, mRefreshFooter, success);
                }
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        }, delayed);
        return this;
    }

    private void finish(final RefreshState finishState, RefreshInternal internal, boolean success) {
        setState(finishState);
        int more = internal == null ? 0 : internal.onFinish(this, success);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == finishState) {
                    spinnerTo(0);
                    setState(RefreshState.None);
                }
            }
        }, more);
    }

    private void refresh() {
        // Goes straight from ReleaseToRefresh to Refreshing; the library passes through
        // RefreshReleased while it animates the content into place, so a header watching
        // onStateChanged here never sees that state.
        setState(RefreshState.Refreshing);
        spinnerTo(edgeHeight(mRefreshHeader));
        if (mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void loadMore() {
        setState(RefreshState.Loading);
        spinnerTo(-edgeHeight(mRefreshFooter));
        if (mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000, true, false);
        }
    }

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    /**
     * Jumps to the new offset by a relayout with no animation, whereas the library animates the
     * content to its new position.
     */
    private void spinnerTo(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    private int edgeHeight(RefreshInternal internal) {
        return internal == null ? 0 : internal.getView().getMeasuredHeight();
    }

    private boolean isEdge(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    /** The first child that is neither header nor footer. */
    private View getContent() {
        // Header and footer count only when set through setRefreshHeader or setRefreshFooter; the
        // library also picks them out of XML children, but here such a child would be taken as the
        // content.
        for (int i = 0; i < getChildCount(); i++) {
            if (!isEdge(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Whether view, or a visible view inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pulls are caught only by intercepting touches; the library also acts as a nested-scrolling
     * parent, which this layout does not, so overscroll handed up by a nested-scrolling child
     * moves neither header nor footer here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return onTouch(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        onTouch(e);
        return true;
    }

    /** Follows a drag; returns whether the layout is pulling the content. */
    private boolean onTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mPullingDown = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                if (mPullingDown == null) {
                    View content = getContent();
                    if (mState != RefreshState.None || content == null || Math.abs(dy) < mTouchSlop
                            || (dy > 0 ? !mEnableRefresh || canScroll(content, -1) : !mEnableLoadMore || canScroll(content, 1))) {
                        break;
                    }
                    mPullingDown = dy > 0;
                    mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    dy = e.getY() - mTouchY;
                }
                int spinner = mPullingDown ? Math.max(0, (int) dy / 2) : Math.min(0, (int) dy / 2);
                spinnerTo(spinner);
                if (spinner > 0) {
                    setState(spinner >= edgeHeight(mRefreshHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    setState(!mFooterNoMoreData && -spinner >= edgeHeight(mRefreshFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    setState(RefreshState.None);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullingDown != null) {
                    mPullingDown = null;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        refresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        loadMore();
                    } else {
                        spinnerTo(0);
                        setState(RefreshState.None);
                    }
                    return true;
                }
                break;
        }
        return mPullingDown != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isEdge(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                // measureChild and the inherited generateLayoutParams use plain
                // ViewGroup.LayoutParams, so margins set on the content child are dropped; the
                // library's own LayoutParams extend MarginLayoutParams and honour them.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(0, mSpinner - h, w, mSpinner);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(0, height + mSpinner, w, height + mSpinner + h);
            } else {
                int top = getPaddingTop() + mSpinner;
                child.layout(getPaddingLeft(), top, getPaddingLeft() + w, top + h);
            }
        }
    }
}
