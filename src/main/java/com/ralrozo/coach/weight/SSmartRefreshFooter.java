/*
 * Custom load-more footer for the SmartRefresh layout that shows one image for the current loading
 * state. The layout drives it through onStateChanged, which switches between the normal,
 * refreshing and ready images and starts or stops the refreshing drawable's animation. onFinish
 * also sets the ready image before handing back to the base class. The image view is looked up
 * once at construction and reused by every callback.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.utils.SViewUtil;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class SSmartRefreshFooter extends InternalAbstract implements RefreshFooter {
    /**
     * Set in init from the inflated layout; every callback checks it for null before touching it.
     */
    private ImageView iv_pull_refresh;

    public SSmartRefreshFooter(Context context) {
        this(context, null);
    }

    public SSmartRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public SSmartRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null root drops the XML root's layout params, which is why explicit
        // MATCH_PARENT width and WRAP_CONTENT height are given to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pull_refresh_footer, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_pull_refresh = view.findViewById(R.id.iv_pull_refresh);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {//加载完成
        if (iv_pull_refresh != null) {
            iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_ready);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        switch (newState) {
            case None:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_normal);
                }
                break;
            case Loading:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_refreshing);
                    SViewUtil.startAnimationDrawable(iv_pull_refresh.getDrawable());
                }
                break;
            case LoadFinish:
                if (iv_pull_refresh != null) {
                    // The animation is stopped before the image is replaced, because after
                    // setImageResource getDrawable would return the new drawable rather than the
                    // running one.
                    SViewUtil.stopAnimationDrawable(iv_pull_refresh.getDrawable());
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_ready);
                }
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns true for any argument and stores nothing, so the no-more-data flag never changes
        // what this footer shows.
        return true;
    }
}
