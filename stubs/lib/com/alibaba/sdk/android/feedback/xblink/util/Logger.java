/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.util.Logger: logs
 * with android.util.Log; debug lines only while AppConfig.debugEnabled.
 */
package com.alibaba.sdk.android.feedback.xblink.util;

import android.util.Log;

import com.alibaba.sdk.android.feedback.xblink.config.AppConfig;

public class Logger {

    public static void d(String tag, String msg) {
        if (AppConfig.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
