/*
 * Custom pull-down header for the SmartRefresh layout that pairs a state image with a Chinese hint
 * text. As the layout reports each state through onStateChanged, the header picks an image and
 * hint: the normal image while pulling, the ready image once releasing would refresh, and an
 * animated refreshing image while loading. The text is cleared when idle or finished. onFinish
 * sets the ready image before deferring to the base class.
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
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.utils.SViewUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class SSmartRefreshHeader extends InternalAbstract implements RefreshHeader {
    /**
     * Both views come from init; the callbacks test only the image view for null and then use the
     * text view as well, so the header layout must provide both ids.
     */
    private ImageView iv_pull_refresh;
    private TextView tv_content;

    public SSmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SSmartRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the inflation in init happens once per instance.
     */
    public SSmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a null root the XML root's layout params are discarded, so full width and wrapped
        // height are supplied explicitly when adding the view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pull_refresh_header, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_pull_refresh = view.findViewById(R.id.iv_pull_refresh);
        tv_content = view.findViewById(R.id.tv_content);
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

        // Any state not listed here leaves the image and text as they were.
        switch (newState) {
            case None:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_normal);
                    tv_content.setText("");
                }
                break;
            // While pulling down the hint asks the user to keep pulling; ReleaseToRefresh then
            // switches to the ready image and a let-go hint.
            case PullDownToRefresh:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_normal);
                    tv_content.setText("继续往下拉");
                }
                break;
            case ReleaseToRefresh:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_ready);
                    tv_content.setText("该放手了，我要刷新啦...");
                }
                break;
            case Refreshing:
                if (iv_pull_refresh != null) {
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_refreshing);
                    SViewUtil.startAnimationDrawable(iv_pull_refresh.getDrawable());
                    tv_content.setText("拼命加载中...");
                }
                break;
            case RefreshFinish:
                if (iv_pull_refresh != null) {
                    // Stopping comes first because once setImageResource runs, getDrawable returns
                    // the replacement instead of the animating drawable.
                    SViewUtil.stopAnimationDrawable(iv_pull_refresh.getDrawable());
                    iv_pull_refresh.setImageResource(R.drawable.ic_pull_refresh_ready);
                    tv_content.setText("");
                }
                break;
        }

    }


}
