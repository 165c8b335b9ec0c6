/*
 * Main-thread step for a failed download or a rejected file name. It logs an "AudioPlayFailed"
 * usage event and then calls onFail on the owner's listener.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import com.alibaba.sdk.android.feedback.util.UsageTracker;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;

class PlayFailRunnable implements Runnable {
    final AudioPlayTask task;

    PlayFailRunnable(AudioPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WVResult wvResult = new WVResult();
        UsageTracker.track("AudioPlayFailed", null);//track 音频播放失败
        // The listener may be unset; in that case only the usage event is recorded.
        if (task.owner.listener != null) {
            task.owner.listener.onFail(wvResult);
        }
    }
}
