/*
 * Main-thread step that runs once playback has been started. It logs an "AudioPlaySuccess" usage
 * event and then calls onSuccess on the owner's listener.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import com.alibaba.sdk.android.feedback.util.UsageTracker;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;

class PlaySuccessRunnable implements Runnable {
    final AudioPlayTask task;

    PlaySuccessRunnable(AudioPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WVResult wvResult = new WVResult();
        UsageTracker.track("AudioPlaySuccess", null);//track 音频播放成功
        // The listener may be unset; in that case only the usage event is recorded.
        if (task.owner.listener != null) {
            task.owner.listener.onSuccess(wvResult);
        }
    }
}
