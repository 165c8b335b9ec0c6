/*
 * Wraps a plugin call and its action as a Runnable, so the host's executeInner runs on whatever
 * thread runs this task.
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

class DispatchTask implements Runnable {
    final PluginHost host ;
    final PluginContext call;
    final String action;

    DispatchTask(PluginHost host, PluginContext call, String action) {
        this.host = host;
        this.call = call;
        this.action = action;
    }

    @Override
    public void run() {
        host.executeInner(call, action);
    }
}
