/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.CommonCallback (alicloud-android-push is
 * not served by any registry reached here): the answer of a push-service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
