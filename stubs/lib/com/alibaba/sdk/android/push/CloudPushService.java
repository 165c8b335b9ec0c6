/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.CloudPushService, obtained from
 * PushServiceFactory.getCloudPushService(). The push cloud can't be had here: the device id and the
 * aliases are kept in memory and the callbacks answer on the main thread.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers the device with the push channel; always succeeds, answering the device id. */
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    /** Answers the device's aliases, comma-separated ("" when none). */
    void listAliases(CommonCallback callback);
}
