/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.plugin.PluginHost:
 * runs a call's action on its plugin, answering "HY_NO_HANDLER" when the plugin has no such action.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import com.alibaba.sdk.android.feedback.xblink.util.Logger;

public class PluginHost {

    void executeInner(PluginContext call, String action) {
        if (!call.plugin.execute(action, call.params, call.callbackContext) && call.callbackContext != null) {
            Logger.e("PluginHost", "no handler for " + action);
            WVResult result = new WVResult();
            result.setResult("HY_NO_HANDLER");
            call.callbackContext.error(result);
        }
    }
}
