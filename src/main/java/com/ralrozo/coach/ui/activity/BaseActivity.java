/*
 * Shared base for the app's screens, built on SBaseActivity. onCreate sets up a left-edge
 * swipe-to-close helper and a background-drawing inflater hook before the parent runs, then
 * applies a portrait lock and a secure-window flag through two hooks that subclasses can override.
 * Before the content view, the status bar is made transparent or translucent so content can draw
 * beneath it, and subclasses make up for that with their own spacer. Back presses and finished
 * swipes both end through mSwipeBackHelper. Small helpers cover a stored-credentials check, toasts
 * and screen navigation.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.slibrary.activity.SBaseActivity;
import com.ralrozo.slibrary.utils.SToast;
import com.noober.background.BackgroundLibrary;

/*
 * activity基类
 */
public class BaseActivity extends SBaseActivity implements
        BGASwipeBackHelper.Delegate
{
    // 仿微信滑动返回
    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both calls come before super.onCreate, so the swipe helper exists and the inflater hook
        // is installed ahead of anything the parent class inflates.
        initSwipeBackFinish();
        BackgroundLibrary.inject(getActivity());
        super.onCreate(savedInstanceState);
        // Subclasses override this hook (default true) to allow rotation. Likewise, getFlagsSecure
        // (default false) turns on FLAG_SECURE, which blocks screenshots and screen recording.
        if (getScreenOricentationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getFlagsSecure()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onContentViewBefore()
    {
        super.onContentViewBefore();
        initStatusBar();
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // On API 21 and up, the layout extends under a fully transparent status bar. On API 19 and
        // 20 only the translucent flag is available. Below 19 nothing changes, so the bar keeps
        // its theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /***
     * 判断是否登陆
     *
     */
    public int getIsVip() {
        // Returns 1 only when both token and userid are non-empty in shared preferences, otherwise
        // -1. It never returns 0, and nothing here checks the stored values with a server.
        String token = SharedPreManager.getShared(
                MyApplication.getInstance().getContext()).getStringShared(
                "token", "");
        String userid = SharedPreManager.getShared(
                MyApplication.getInstance().getContext()).getStringShared(
                "userid", "");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * 显示toast
     *
     */
    public void showToast(String message)
    {
        // TextUtils.isEmpty also covers null, so a null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) return;
        SToast.show(message);
    }

    /**
     * 带数据跳转页面
     */
    public void goIntent(Class<?> cls, Bundle bundle, boolean finish)
    {
        // All goIntent overloads end up here. A null bundle just skips putExtras, and finish()
        // runs only after startActivity, so the current screen closes behind the new one.
        Intent intent = new Intent(this, cls);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish)
        {
            finish();
        }
    }

    /**
     * 跳转页面
     */
    public void goIntent(Class<?> cls, boolean finish)
    {
        goIntent(cls, null, finish);
    }

    /**
     * 带数据跳转页面
     */
    public void goIntent(Class<?> cls, Bundle bundle)
    {
        goIntent(cls, bundle, false);
    }

    /**
     * 跳转页面
     */
    public void goIntent(Class<?> cls)
    {
        goIntent(cls, false);
    }

    private void initSwipeBackFinish() {
        // The activity acts as both host and Delegate, so the callbacks below drive this helper.
        // With the 0.3 threshold, releasing after dragging about 324 px across a 1080 px wide
        // screen closes the screen; a shorter drag springs back.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 开启手势滑动返回
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置只能从左侧边缘滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe closes the screen through the helper rather than through a plain
        // finish().
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            // Back is ignored mid-slide so a second exit can't start while the swipe is still
            // moving. Otherwise the helper's backward() closes the screen in place of
            // super.onBackPressed.
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * @return 是否设置竖屏
     */
    protected boolean getScreenOricentationPortrait() {
        return true;
    }

    /**
     * @return 是否防止截屏
     */
    protected boolean getFlagsSecure() {
        return false;
    }
}
