/*
 * Refresh layout that installs the custom header and the library's ClassicsFooter at construction
 * and holds both finish animations for a fixed delay.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrozo.coach.app.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Static, so every instance shares these millisecond delays.
     */
    private static int TIME_DELAYED_REFRESH = 1000;//刷新完成停留的时间
    private static int TIME_DELAYED_LOADMORE = 1000;//加载更多完成停留的时间

    public SSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both header and footer are built with the application context from MyApplication, not
        // the context passed to the constructor.
        setRefreshHeader(new SSmartRefreshHeader(getContent()));
        setRefreshFooter(new ClassicsFooter(getContent()));
    }

    private Context getContent() {
        return MyApplication.getInstance().getContext();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh(TIME_DELAYED_REFRESH);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        super.finishLoadMore(TIME_DELAYED_LOADMORE, success, noMoreData);
        return this;
    }
}
