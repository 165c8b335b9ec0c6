/*
 * Receives the recorder's outcome, possibly on a worker thread. On success it reads the recorded
 * file, Base64-encodes it and posts a RecordResultRunnable to the recorder's handler. A failed
 * recording or a failed file read posts a RecordErrorRunnable instead, so the web callback is
 * always answered from the handler's thread.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import android.util.Base64;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;

import java.io.File;
import java.io.IOException;

/**
 * 接收run方法执行结果，并进行post ui线程操作
 */
class RecordCallback implements IWxCallback {
    final MediaRecorder recorder;

    RecordCallback(MediaRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(int code, String info) {
        // The code and info arguments are not passed on. Every error produces the same generic
        // failure.
        recorder.handler.post(new RecordErrorRunnable(this));//录音失败回调
    }

    @Override
    public void onProgress(int index) {

    }

    @Override
    public void onSuccess(final Object... args) {//音频输出文件Base64编码成功后post到UI线程
        Logger.log("WXMediaRecorder", "mRecordCallback onSuccess");

        // Only the exact shape [path string, duration] is handled. Any other arguments are dropped
        // and no result is posted.
        if (args != null && args.length == 2 && args[0] instanceof String) {
            String filePath = (String)args[0];//输出的录音文件路径
            // args[1] must be an Integer, because it is unboxed here.
            int duration = (Integer)args[1];//录音时长
            try {
                byte[] byteArrayData = recorder.readFileBytes(new File(filePath));
                final WVResult wvResult = new WVResult();
                //使用Android.util.Base64.encode对录音输出文件进行Base64编码
                String base64Data = new String(Base64.encode(byteArrayData, 0)).replaceAll("[\r|\n]", "");
                // Flag 0 is Base64.DEFAULT, which wraps lines. The regex above strips those line
                // breaks, so audioData is sent as one line.
                wvResult.addData("audioData", base64Data);
                wvResult.addData("duration", String.valueOf(duration));
                wvResult.addData("audioFile", filePath);

                recorder.handler.post(new RecordResultRunnable(this, base64Data, duration, filePath, wvResult));//录音成功回调
            } catch (IOException e) {
                e.printStackTrace();
                recorder.handler.post(new RecordErrorRunnable(this));//录音失败回调
            }
        }
    }
}
