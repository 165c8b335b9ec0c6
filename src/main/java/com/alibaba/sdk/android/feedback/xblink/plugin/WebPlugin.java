package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.xblink.webview.XBHybridWebView;

/**
 * A webview plugin and all plugins should extend this class.
 * The class defines an execute method.
 * An instance has its context and XBHybridWebView set through initialize.
 *
 * 所有插件必须继承的类
 * 所有的插件动作处理方法都用execute标准方法声明和实现
 */
public abstract class WebPlugin {

    public XBHybridWebView webView;//可以看做插件的持有者
    public Context context;

    protected boolean active = true;

    /**
     * Plugin 执行入口
     *
     * @param action the action to execute
     * @param rawArgs  给execute提供参数的String
     * @param callbackContext the webCallbackContext
     * @return     是否执行成功
     */
    public abstract boolean execute(String action, String rawArgs, CallbackContext callbackContext);


    /**
     * 暂停Plugin的执行
     */
    public void pause() {
        active = false;
    }

    public void release() {
        active = false;
        context = null;
    }

    public void resume() {
        active = true;
    }

    /**
     * 处理onActivityResult回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param intent Intent intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }


    /**
     * Sets the context and the XBHybridWebView of the plugin.
     *
     * @param context       The context
     * @param webViewHybrid The XBHybridWebView
     */
    public void initialize(Context context, XBHybridWebView webViewHybrid) {
        this.context = context;
        this.webView = webViewHybrid;
    }

}
