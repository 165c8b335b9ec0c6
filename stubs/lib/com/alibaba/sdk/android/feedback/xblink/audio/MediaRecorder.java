/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.audio.MediaRecorder
 * (not android.media.MediaRecorder): the recording state RecordCallback and its runnables read, the
 * reading of a recorded file and the sending of a result to the page.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.xblink.plugin.CallbackContext;
import com.alibaba.sdk.android.feedback.xblink.webview.XBHybridWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaRecorder {
    final Handler handler = new Handler(Looper.getMainLooper());
    XBHybridWebView webView;
    CallbackContext callbackContext;
    /** "start" while recording. */
    String state;
    boolean recording;

    byte[] readFileBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    void sendResult(String callbackId, String json) {
        if (webView != null) {
            webView.callback(callbackId, json);
        }
    }
}
