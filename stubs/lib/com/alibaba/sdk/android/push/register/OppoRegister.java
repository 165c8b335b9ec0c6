/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.register.OppoRegister: the vendor push
 * channel can't be had here, so registering does nothing and pushes come through PushServiceFactory.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
