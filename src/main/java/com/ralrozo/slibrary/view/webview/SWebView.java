/*
 * WebView with JavaScript, DOM storage and wide viewport turned on, whose pages load inside this
 * view. Loading a URL while offline, or any page error, shows the bundled asset page
 * NO_NETWORK_URL instead. A page's JavaScript function can be called with one string argument.
 */
package com.ralrozo.slibrary.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrozo.slibrary.utils.SNetWorkUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * WebView：开启 JS，页面在本控件内打开；无网络或加载出错时显示本地的无网络页面
 */
public class SWebView extends WebView {

    /**
     * 无网络页面
     */
    public static final String NO_NETWORK_URL = "file:///android_asset/error_network.html";

    public SWebView(Context context) {
        super(context);
        // Every constructor runs init, so settings and the client apply however the view is
        // created.
        init();
    }

    public SWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This client replaces any earlier one; setting another client later drops the error
        // redirect.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl(NO_NETWORK_URL);
            }
        });
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Offline, the requested URL is swapped for the local error page while the given headers
        // are kept.
        if (!SNetWorkUtil.isNetWorkEnable(getContext())) {
            url = NO_NETWORK_URL;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * 调用页面的 JS 方法，param 作为字符串参数传入
     */
    public void loadJsFunction(String function, String param) {
        // JSONObject.quote wraps the argument in double quotes and escapes it, so a param of a"b
        // becomes f("a\"b") and cannot end the string early.
        loadUrl("javascript:" + function + "(" + JSONObject.quote(param) + ")");
    }
}
