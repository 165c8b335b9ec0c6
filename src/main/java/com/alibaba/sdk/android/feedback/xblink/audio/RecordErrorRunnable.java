/*
 * Answers the recorder's web callback with a "HY_FAILED" result on the handler's thread. It runs
 * for recorder errors and for a recorded file that could not be read.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;

class RecordErrorRunnable implements Runnable {
    final RecordCallback callback;

    RecordErrorRunnable(RecordCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        WVResult wvResult = new WVResult();
        wvResult.setResult("HY_FAILED");//MediaRecorder执行失败
        // If no callback context is set, the failure is dropped.
        if (null != callback.recorder.callbackContext) {
            callback.recorder.callbackContext.error(wvResult);
        }
    }
}
