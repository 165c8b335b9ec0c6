/*
 * Downloads an audio clip, saves it under the audio directory and plays it through the player
 * shared on the owning AudioPlayManager. run is meant to be executed off the main thread: it
 * blocks on the network fetch, then writes the file, stops any playback in progress and starts the
 * new clip. The outcome is posted to the main looper as a PlaySuccessRunnable or PlayFailRunnable,
 * so the owner's listener is called on the UI thread.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.AudioPaths;
import com.alibaba.sdk.android.feedback.util.AudioPlayer;
import com.alibaba.sdk.android.feedback.util.http.HttpGetRequest;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放Task, 下载播放
 */
class AudioPlayTask implements Runnable {
    /**
     * 音频下载路径
     */
    final String sourcePath;

    /**
     * 文件名
     */
    final String fileName;

    final AudioPlayManager owner;

    AudioPlayTask(AudioPlayManager owner, String sourcePath, String fileName) {
        this.owner = owner;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
    }

    /**
     * Both paths are made canonical before the prefix test, so "../" segments and symlinks are
     * resolved first. The trailing separator keeps a sibling such as "/x/audio2/a" from matching
     * base "/x/audio". An IOException counts as outside.
     */
    private static boolean isInsideAudioDir(File file) {
        try {
            String base = new File(AudioPaths.audioDir + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void run() {
        // A null name, or one that resolves outside the audio directory (for example "../x"),
        // fails before any download is attempted.
        if (fileName == null || !isInsideAudioDir(new File(AudioPaths.audioDir + File.separator + fileName))) {
            new Handler(Looper.getMainLooper()).post(new PlayFailRunnable(this));
            return;
        }
        final HttpGetRequest httpGetRequest = new HttpGetRequest(sourcePath);
        byte[] bytes = httpGetRequest.fetchBytes();//网络请求，获取音频byte数组
        Handler handler = new Handler(Looper.getMainLooper());//设置handler运行线程
        if (bytes != null) {//得到音频数据byte数组，准备写入文件，并播放
            // The file is written before play is called, because playback reads it back by its
            // absolute path.
            AudioPlayManager.writeAudioFile(owner, AudioPaths.audioDir, fileName, bytes);
            if (owner.player == null) {//首次播放时，没有player实例
                owner.player = new AudioPlayer();
            }

            if (owner.player.isPlaying()) {//播放之前，必须要停止上一个音频播放
                owner.player.stop();
            }

            File file = new File(AudioPaths.audioDir + File.separator + fileName);//音频文件URI包装
            owner.player.play(file.getAbsolutePath(), owner.playCallback);//播放文件，注入播放完成回调
            // Success is posted as soon as play has been called, not when the clip finishes.
            handler.post(new PlaySuccessRunnable(this));//Handler回调，音频播放成功
        } else {
            handler.post(new PlayFailRunnable(this));//Handler回调，音频播放失败
        }
    }
}
