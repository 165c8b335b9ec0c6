/*
 * Base Dialog with no title and a transparent window background, so the content layout draws its
 * own shape. It registers with EventBus through SEventManager while started and unregisters when
 * stopped. Helpers give it padding at full width, or show it at the bottom of the screen.
 */
package com.ralrozo.slibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrozo.slibrary.manager.SEventManager;

/**
 * Dialog基类：无标题、透明背景，实现 View.OnClickListener；
 * 显示期间有 @Subscribe 方法时注册 EventBus
 */
public class SBaseDialog extends Dialog implements View.OnClickListener {

    public SBaseDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        // requestWindowFeature has to come before any content is set, so it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置窗口四周的内边距，窗口宽度铺满
     */
    public void paddings(int padding) {
        Window window = getWindow();
        window.getDecorView().setPadding(padding, padding, padding, padding);
        // Full width with wrapped height, so the decor padding becomes the gap to the screen
        // edges; a padding of 16px leaves 16px on each side.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 在屏幕底部显示
     */
    public void showBottom() {
        // Gravity is set before show, so the window opens at the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog registers each time it starts, so an object with no @Subscribe methods passes
        // through the swallowed error in register on every show.
        SEventManager.register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, so a hidden dialog no longer receives events.
        SEventManager.unregister(this);
        super.onStop();
    }
}
