/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.util.UsageTracker: usage
 * events go to the log (there is no tracking server here).
 */
package com.alibaba.sdk.android.feedback.util;

import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import java.util.Map;

public class UsageTracker {

    public static void track(String event, Map<String, String> properties) {
        Logger.d("UsageTracker", event + (properties == null ? "" : " " + properties));
    }
}
