/*
 * Plays a short notification sound each time the service receives a start intent. The caller picks
 * the sound with the EXTRA_SOUND extra: new_order selects one raw resource, and any other value,
 * including default, selects the other. On Android O and later the service puts itself in the
 * foreground with a low-importance notification channel. It keeps one MediaPlayer at a time: each
 * play releases the previous one, and onDestroy stops and releases the last.
 */
package com.ralrozo.coach.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.slibrary.utils.LogUtil;

/**
 * Description：推送提示音service
 */
public class PushSoundService extends Service {

    public final static String EXTRA_SOUND = "extra_sound";  //  声音文件类型
    public static final String EXTRA_SOUND_DEFAULT = "default"; // push 声音
    public static final String EXTRA_SOUND_NEW_ORDER = "new_order"; // 新订单声音

    private MediaPlayer mediaPlayer;
    private String type_sound;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = getApplicationContext();
            String CHANNEL_ONE_ID = "Background job";
            String CHANNEL_ONE_NAME = "Background job";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            service.createNotificationChannel(notificationChannel);
            // The channel is created just above because on O and later a notification built for a
            // channel id needs that channel to exist.
            this.startForeground(1, new Notification.Builder(context, CHANNEL_ONE_ID)
                    .setContentTitle(MyApplication.getInstance().getContext().getString(R.string.app_name))
                    .setContentText("订单提醒服务")
                    .setSmallIcon(R.mipmap.myapp).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips playback entirely and only runs the default start handling.
        if (intent != null) {
            getIntentData(intent);
            play(type_sound);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void getIntentData(Intent intent) {
        type_sound = intent.getStringExtra(EXTRA_SOUND);
    }

    @Override
    public void onDestroy() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void play(String type_sound) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // A null type_sound makes this string switch throw a NullPointerException, which the
            // catch below logs, so an intent without the extra plays nothing.
            switch (type_sound) {
                case EXTRA_SOUND_NEW_ORDER:
                    mediaPlayer = MediaPlayer.create(this, R.raw.new_order);
                    break;
                case EXTRA_SOUND_DEFAULT:
                default:
                    mediaPlayer = MediaPlayer.create(this, R.raw.push_sound);
                    break;
            }
            // If MediaPlayer.create fails and returns null, this call throws and the exception is
            // only logged.
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
