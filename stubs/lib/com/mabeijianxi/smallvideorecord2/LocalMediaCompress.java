/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.LocalMediaCompress. There is
 * no FFmpeg: startCompress() copies the video unchanged into a new folder next to it
 * (<dir>/<time>/<time>.mp4), succeeding when the copy is written, and saves the frame at
 * captureThumbnailsTime seconds as <time>.jpg when the platform can read one (otherwise the picture
 * path is null). Blocking: call it off the main thread.
 */
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalMediaCompress {

    private final LocalMediaConfig localMediaConfig;

    public LocalMediaCompress(LocalMediaConfig localMediaConfig) {
        this.localMediaConfig = localMediaConfig;
    }

    public OnlyCompressOverBean startCompress() {
        OnlyCompressOverBean bean = new OnlyCompressOverBean();
        File source = new File(localMediaConfig.getVideoPath());
        String time = String.valueOf(System.currentTimeMillis());
        File dir = new File(source.getParentFile(), time);
        File video = new File(dir, time + ".mp4");
        try (InputStream in = new FileInputStream(source)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            bean.setVideoPath(video.getAbsolutePath());
            bean.setSucceed(true);
        } catch (IOException e) {
            Log.e("LocalMediaCompress", "compress failed", e);
            return bean;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(localMediaConfig.getCaptureThumbnailsTime() * 1000000L);
            if (frame != null) {
                File pic = new File(dir, time + ".jpg");
                try (OutputStream out = new FileOutputStream(pic)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                bean.setPicPath(pic.getAbsolutePath());
            }
        } catch (RuntimeException | IOException e) {
            Log.w("LocalMediaCompress", "no thumbnail", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return bean;
    }
}
