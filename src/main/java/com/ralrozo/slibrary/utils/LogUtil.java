/*
 * Thin logging wrapper that sends every message to the Android log under the fixed tag LogUtil, at
 * verbose, debug or error level.
 */
package com.ralrozo.slibrary.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches the log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
