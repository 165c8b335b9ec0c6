/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.plugin.CallbackContext:
 * answers one call from the page by running its callback with the result's JSON.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.xblink.webview.XBHybridWebView;

public class CallbackContext {
    private final XBHybridWebView webView;
    private final String callbackId;

    public CallbackContext(XBHybridWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void success(WVResult result) {
        webView.callback(callbackId, result.toJsonString());
    }

    public void error(WVResult result) {
        webView.callback(callbackId, result.toJsonString());
    }
}
