/*
 * Forwards a click to onMultiClick only when at least 800 ms have passed since the last accepted
 * click; a click 500 ms later is dropped.
 */
package com.ralrozo.coach.interfaces;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于800毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Static, so one timestamp is shared by every instance and every view.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }

    }

    public abstract void onMultiClick(View v);

}
