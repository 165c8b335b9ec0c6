/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.util.IWxCallback (the
 * feedback SDK is not served by any registry reached here): the result callback of its tasks.
 */
package com.alibaba.sdk.android.feedback.util;

public interface IWxCallback {

    void onError(int code, String info);

    void onProgress(int index);

    void onSuccess(Object... args);
}
