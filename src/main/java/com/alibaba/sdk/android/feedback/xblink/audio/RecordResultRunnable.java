/*
 * Delivers a finished recording to the web page on the handler's thread. If the recorder is still
 * in "start" state, the recording ended on its own when the maximum time was reached. Recording is
 * then marked stopped and an "onTimeout" event JSON is pushed through sendResult. Otherwise the
 * prepared WVResult is returned through the callback context.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import com.alibaba.sdk.android.feedback.xblink.util.Logger;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;

import org.json.JSONException;
import org.json.JSONObject;

class RecordResultRunnable implements Runnable {
    final RecordCallback callback;
    final String base64Data;
    final int duration;
    final String audioFile;
    final WVResult result;

    RecordResultRunnable(RecordCallback cb, String data, int duration, String filePath, WVResult wvResult) {
        this.callback = cb;
        this.base64Data = data;
        this.duration = duration;
        this.audioFile = filePath;
        this.result = wvResult;
    }

    @Override
    public void run() {
        // The state is still "start" only when the caller never stopped the recording, so this
        // branch handles the time-limit case.
        if ("start".equals(callback.recorder.state)) {
            Logger.log("WXMediaRecorder", "onTimeout");

            callback.recorder.recording = false;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event", "onTimeout");//通知录音过程结束，最大录音时间到了
                jsonObject.put("audioData", base64Data);//录音文件流的Base64
                jsonObject.put("duration", String.valueOf(duration));//时长
                jsonObject.put("audioFile", audioFile);//输出录音文件路径

            } catch (JSONException e) {
                // A failed put is only logged, and the partly filled JSON is still sent.
                e.printStackTrace();
            }
            callback.recorder.sendResult(callback.recorder.callbackContext.getCallbackId(), jsonObject.toString());

        } else if (null != callback.recorder.callbackContext) {
            Logger.log("WXMediaRecorder", "mWVCallBackContext success");
            callback.recorder.callbackContext.success(result);//向H5返回录音结果
        }
    }
}
