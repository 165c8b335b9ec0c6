/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.huawei.HuaWeiRegister: the vendor push
 * channel can't be had here, so registering does nothing and pushes come through PushServiceFactory.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
