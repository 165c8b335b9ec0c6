/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels. If the id
 * or the size is zero, it falls back to 25 dp times the density, rounded: at density 3.0, 75.5
 * truncates to 75.
 */
package com.ralrozo.coach.utils;

import android.content.Context;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 获取状态栏高度（px），系统未提供时按 25dp 计算
     */
    public static int getStatusBarHight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
