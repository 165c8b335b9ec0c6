/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.webview.XBHybridWebView:
 * the WebView its plugins answer; callback runs a page's JavaScript callback with a JSON result.
 */
package com.alibaba.sdk.android.feedback.xblink.webview;

import android.content.Context;
import android.webkit.WebView;

public class XBHybridWebView extends WebView {

    public XBHybridWebView(Context context) {
        super(context);
    }

    /** Calls the page's function named callbackId with the JSON text json, on the main thread. */
    public void callback(String callbackId, String json) {
        final String script = "javascript:" + callbackId + "(" + json + ")";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(script);
            }
        });
    }
}
