/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.plugin.PluginContext:
 * one call from the page to a plugin.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

public class PluginContext {
    final WebPlugin plugin;
    final String params;
    final CallbackContext callbackContext;

    public PluginContext(WebPlugin plugin, String params, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.params = params;
        this.callbackContext = callbackContext;
    }
}
