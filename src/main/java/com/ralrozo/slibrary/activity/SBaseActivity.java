/*
 * Base activity that adds itself to SActivityManager and registers with EventBus through
 * SEventManager in onCreate, and undoes both in onDestroy. Both setContentView overloads call
 * onContentViewBefore and then wrap the content. With no bar or title layout the content is set
 * directly. Otherwise a vertical LinearLayout stacks the bar, then the title, then the content,
 * which takes the remaining height. onContentViewAfter then receives the content view, not the
 * wrapper.
 */
package com.ralrozo.slibrary.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.manager.SEventManager;

/**
 * activity基类
 * 1    onCreate 入栈并注册 EventBus（有 @Subscribe 方法时），onDestroy 出栈并注销
 * 2    setContentView 时依次放入 onCreateBarViewResId、onCreateTitleViewResId 返回的布局和内容布局，
 * 前后回调 onContentViewBefore、onContentViewAfter
 * 3    实现 View.OnClickListener，子类可直接把 this 设为点击监听
 */
public class SBaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addActivity ignores an instance it already holds, so the stack lists this activity once.
        SActivityManager.getInstance().addActivity(this);
        // register swallows the error EventBus throws for objects with no @Subscribe methods, so
        // every subclass can safely come through here.
        SEventManager.register(this);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 状态栏布局id，返回0则不加载
     */
    protected int onCreateBarViewResId() {
        return 0;
    }

    /**
     * 标题栏布局id，返回0则不加载
     */
    protected int onCreateTitleViewResId() {
        return 0;
    }

    /**
     * 设置内容布局之前调用
     */
    public void onContentViewBefore() {
    }

    /**
     * 设置内容布局之后调用
     */
    public void onContentViewAfter(View viewContent) {
    }

    @Override
    public void setContentView(int layoutResID) {
        onContentViewBefore();
        // The layout is inflated against a temporary FrameLayout without attaching it, so the XML
        // root's layout attributes are read rather than dropped.
        initContentView(LayoutInflater.from(this).inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        onContentViewBefore();
        initContentView(view);
    }

    private void initContentView(View view) {
        int barResId = onCreateBarViewResId();
        int titleResId = onCreateTitleViewResId();
        // When both ids are 0 there is no wrapper, and the content becomes the window content
        // directly.
        if (barResId == 0 && titleResId == 0) {
            super.setContentView(view);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            if (barResId != 0) {
                root.addView(inflater.inflate(barResId, root, false),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (titleResId != 0) {
                root.addView(inflater.inflate(titleResId, root, false),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Height 0 with weight 1 makes the content fill whatever height the bar and title
            // leave.
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(root);
        }
        // Runs in both branches and always gets the content view, never the wrapping layout.
        onContentViewAfter(view);
    }

    /**
     * 设置状态栏颜色（5.0及以上）
     *
     * @param colorResId 颜色资源id
     */
    public void setStatusBarColor(int colorResId) {
        // Window.setStatusBarColor exists only from API 21, so on older devices the call is
        // skipped and the colour stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, in the reverse order of onCreate, so the activity stops
        // receiving events and leaves the stack before it is torn down.
        SEventManager.unregister(this);
        SActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
