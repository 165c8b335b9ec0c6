/*
 * Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.base.IUIKitCallBack (TUIKit is not
 * served by any registry reached here): the result callback of the kit's calls.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
