/*
 * Puts an unread count on the launcher icon in two ways. First, a broadcast names the launcher
 * activity's component with the count. Second, on API 26 and above, a minimum-importance
 * notification on a badge-enabled channel carries the count as its number. The count is clamped to
 * zero or more first. Zero sends a 0 broadcast and cancels the notification instead of posting it.
 */
package com.ralrozo.coach.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralrozo.coach.R;

/**
 * 桌面图标角标（未读数）
 */
public class BadgeUtil {

    private static final String CHANNEL_ID = "badge";
    /**
     * One fixed id, so each call replaces the previous badge notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 0x0B;

    /**
     * 设置角标数；count 小于等于 0 时清除。
     * 发送三星等桌面通用的角标广播；8.0 及以上另以带数量的通知显示角标。
     */
    public static void setBadgeCount(Context context, int count, int iconResId) {
        if (context == null) {
            return;
        }
        // Negative counts become 0 before anything is sent.
        count = Math.max(count, 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent there is no component to name, so the broadcast is skipped.
        // Later, no tap action is set on the notification.
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher != null) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", launcher.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            context.sendBroadcast(intent);
        }
        // Notification channels and the channel-taking Builder need API 26, so older devices get
        // only the broadcast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (count == 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // The channel is created on every call. Creating a channel that already exists does not
        // reset the user's settings for it.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.badge_channel_name), NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(true);
        manager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.badge_unread_messages, count))
                .setNumber(count)
                .setAutoCancel(true);
        if (launch != null) {
            // Tapping the notification opens the launcher activity, and setAutoCancel removes the
            // notification afterwards.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
