/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.audio.AudioPlayManager:
 * the player, its completion callback and listener that AudioPlayTask uses, and the writing of a
 * downloaded audio file.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import android.media.MediaPlayer;

import com.alibaba.sdk.android.feedback.util.AudioPlayer;
import com.alibaba.sdk.android.feedback.xblink.plugin.WVResult;
import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

public class AudioPlayManager {
    AudioPlayer player;
    MediaPlayer.OnCompletionListener playCallback;
    PlayListener listener;

    public interface PlayListener {
        void onSuccess(WVResult result);

        void onFail(WVResult result);
    }

    /** Writes bytes to dir/fileName; returns whether it worked. */
    static boolean writeAudioFile(AudioPlayManager owner, String dir, String fileName, byte[] bytes) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            return true;
        } catch (Exception e) {
            Logger.error("AudioPlayManager", "writeAudioFile " + file, e);
            return false;
        }
    }
}
