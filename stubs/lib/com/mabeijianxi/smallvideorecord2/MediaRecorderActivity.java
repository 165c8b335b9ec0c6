/*
 * Stand-in for small-video-record2's com.mabeijianxi.smallvideorecord2.MediaRecorderActivity. The
 * recorder is a device: goSmallVideoRecorder opens no recording screen (so this activity is never
 * started and needs no manifest entry) but leaves the request waiting.
 * Hook: MediaRecorderActivity.deliver(videoPath, screenshotPath) ends the waiting recording the way
 * the library does: it starts the activity named by overGOActivityName with VIDEO_URI and
 * VIDEO_SCREENSHOT, and returns whether a request was waiting. Each request is answered once.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.lang.ref.WeakReference;

public class MediaRecorderActivity extends Activity {

    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";

    private static WeakReference<Activity> sPendingActivity;
    private static String sOverActivityName;

    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig mediaRecorderConfig) {
        sPendingActivity = new WeakReference<>(context);
        sOverActivityName = overGOActivityName;
    }

    /**
     * 设备一方：录制完成，带着视频和截图路径跳转到 overGOActivityName
     */
    public static boolean deliver(String videoPath, String screenshotPath) {
        Activity activity = sPendingActivity == null ? null : sPendingActivity.get();
        sPendingActivity = null;
        if (activity == null) {
            return false;
        }
        activity.startActivity(new Intent().setClassName(activity, sOverActivityName)
                .putExtra(VIDEO_URI, videoPath)
                .putExtra(VIDEO_SCREENSHOT, screenshotPath));
        return true;
    }
}
