/*
 * Base FrameLayout for custom views that inflate their own layout and find their hosting Activity.
 * Attaching to a window registers the view with SEventManager and detaching unregisters it, so
 * registration follows the view's window lifetime.
 */
package com.ralrozo.slibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrozo.slibrary.activity.SBaseActivity;
import com.ralrozo.slibrary.manager.SEventManager;

/**
 * 自定义 View 基类：setContentView 加载布局，实现 View.OnClickListener，
 * 附着到窗口期间有 @Subscribe 方法时注册 EventBus
 */
public class SAppView extends FrameLayout implements View.OnClickListener {

    public SAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAppView(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        // Old children are removed first, so calling this again replaces the layout instead of
        // stacking a second one.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a context that is neither
        // yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Null when there is no Activity or it does not extend SBaseActivity.
     */
    public SBaseActivity getBaseActivity() {
        Activity activity = getActivity();
        if (activity instanceof SBaseActivity) {
            return (SBaseActivity) activity;
        }
        return null;
    }

    /**
     * The default does nothing; subclasses override it and set this view as a click listener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SEventManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering comes before the superclass detach, mirroring registration after the
        // superclass attach.
        SEventManager.unregister(this);
        super.onDetachedFromWindow();
    }
}
