/*
 * Object to add to a WebView under the name from getName. A page can call openNetwork, which opens
 * the system wireless settings from the stored activity.
 */
package com.ralrozo.slibrary.jsinterfaces;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

/**
 * JS 接口基类，页面中以 getName() 的名字访问；
 * 无网络页面调用 openNetwork() 打开系统网络设置
 */
public class NetWorkJsInterface {

    private Activity activity;

    public NetWorkJsInterface(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * JS 中的对象名
     */
    public String getName() {
        return "android";
    }

    @JavascriptInterface
    public void openNetwork() {
        // Only this no-argument method has @JavascriptInterface, so it is the one page scripts can
        // call; the overload that takes an activity is for Java callers.
        openNetwork(activity);
    }

    /**
     * 打开系统网络设置
     */
    public void openNetwork(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
