/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.util.AudioPlayer: plays an
 * audio file with android.media.MediaPlayer.
 */
package com.alibaba.sdk.android.feedback.util;

import android.media.MediaPlayer;

import com.alibaba.sdk.android.feedback.xblink.util.Logger;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Plays the file at path; onCompletion is told when it ends. */
    public void play(String path, MediaPlayer.OnCompletionListener onCompletion) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(onCompletion);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logger.error("AudioPlayer", "play " + path, e);
        }
    }
}
