/*
 * Wraps a gallery picker and a small-video recording library. It can open the video picker, launch
 * the recorder with fixed size and bitrate limits, and compress a video on a worker thread behind
 * a blocking progress dialog. The dialog lives in one static field shared by showProgress and
 * hideProgress. compressVideo shows it before compression starts and hides it after compression
 * ends.
 */
package com.ralrozo.coach.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;

import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

public class SmallVideoUtil {

    /**
     * At most one dialog exists at a time, and the field is null after hideProgress.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * 选择视频
     */
    public static void openVideoSelecter(Context context, @NonNull RxBusResultDisposable<? extends BaseResultEvent> disposable) {
        RxGalleryFinal.with(context)
                .image()
                .radio()
                .crop()
                .video()
                .imageLoader(ImageLoaderType.UNIVERSAL)
                .subscribe(disposable)
                .openGallery();
    }

    /**
     * 打开小视频预览录制界面
     */
    public static void openVideoCamera(Activity activity, String saveVideoPath) {
        new AutoVBRMode().setVelocity("none");
        // Records at 360x480 for between 1.5 and 30 seconds (30 * 1000 ms), at up to 15 frames per
        // second and 600000 bits per second, and saves under saveVideoPath.
        MediaRecorderActivity.goSmallVideoRecorder(
                activity,
                saveVideoPath,
                new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(30 * 1000)
                        .recordTimeMin(1500)
                        .maxFrameRate(15)
                        .videoBitrate(600000)
                        .captureThumbnailsTime(1)
                        .build());
    }

    /**
     * 压缩视频
     */
    public static void compressVideo(final Activity activity, String outputVideoPath, final OnCompressSuccessListener listener) {
        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(outputVideoPath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();

        // Compression runs on a new thread because startCompress returns its result only after the
        // file is written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both dialog steps go through the same UI queue, so the hide always runs after
                // the show even when compression finishes first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Style -1 selects the default dialog theme, and the empty title leaves no
                        // title set.
                        showProgress(activity, "", "压缩中...", -1);
                    }
                });
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
                // The result is read back from the bean: the compressed video path and a captured
                // frame image.
                if (listener != null && onlyCompressOverBean.isSucceed()) {
                    listener.success(onlyCompressOverBean.getVideoPath(), onlyCompressOverBean.getPicPath());
                }
            }
        }).start();
    }

    /**
     * Reuses the dialog if it belongs to the same context and otherwise builds a new one; a
     * positive style is used as the dialog theme.
     */
    private static void showProgress(Context context, String title, String message, int style) {
        if (null == mProgressDialog || !context.equals(mProgressDialog.getContext())) {
            if (style > 0) {
                mProgressDialog = new ProgressDialog(context, style);
            } else {
                mProgressDialog = new ProgressDialog(context);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条样式(圆圈)
            // requestWindowFeature has to run before the dialog is first shown, which is why it
            // sits only in the creation branch.
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
            // Touch and back cannot close the dialog, so only hideProgress does.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private static void hideProgress() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            // Cleared so that the next showProgress builds a fresh dialog.
            mProgressDialog = null;
        }
    }


    /**
     * 压缩成功的接口
     */
    public interface OnCompressSuccessListener {
        /**
         * 压缩成功
         *
         * @param videoPath 压缩成功的本地视频路径
         * @param picPath   压缩成功后截取的帧图像
         */
        void success(String videoPath, String picPath);
    }

}
