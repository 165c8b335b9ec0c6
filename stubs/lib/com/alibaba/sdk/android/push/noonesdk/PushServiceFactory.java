/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory. The push
 * cloud can't be had here, so the service keeps its device id and aliases in memory, and the
 * static deliver/click methods below play the cloud sending a push: each is broadcast to the app's
 * MessageReceiver subclass (declared in the manifest for MessageReceiver.ACTION_RECEIVE and
 * ACTION_NOTIFICATION_OPENED), as the real service does, and reaches it on the main thread.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static CloudPushService sService;

    /**
     * The context is ignored here and only the in-memory service is created, while Aliyun's init
     * uses the context to start the SDK.
     */
    public static void init(Context context) {
        getCloudPushService();
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (sService == null) {
            sService = new MemoryPushService();
        }
        return sService;
    }

    /** A pass-through message: reaches MessageReceiver.onMessage. */
    public static void deliverMessage(Context context, String title, String content) {
        send(context, MessageReceiver.ACTION_RECEIVE, MessageReceiver.TYPE_MESSAGE, title, content, null);
    }

    /** A notification arriving: reaches MessageReceiver.onNotification. */
    public static void deliverNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        send(context, MessageReceiver.ACTION_RECEIVE, MessageReceiver.TYPE_NOTIFICATION, title, summary, extraMap);
    }

    /** The user tapping a notification: reaches MessageReceiver.onNotificationClickedWithNoAction. */
    public static void clickNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        send(context, MessageReceiver.ACTION_NOTIFICATION_OPENED, MessageReceiver.TYPE_NOTIFICATION, title, summary, extraMap);
    }

    private static void send(Context context, String action, String type, String title, String content, Map<String, String> extraMap) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, type)
                .putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content);
        if (extraMap != null) {
            intent.putExtra(MessageReceiver.EXTRA_MAP, new JSONObject(extraMap).toString());
        }
        context.sendBroadcast(intent);
    }

    private static class MemoryPushService implements CloudPushService {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final String mDeviceId = UUID.randomUUID().toString().replace("-", "");
        private final Set<String> mAliases = new LinkedHashSet<>();

        @Override
        public void register(Context context, CommonCallback callback) {
            // The callback always answers success with the in-memory device id, unlike Aliyun's
            // service, which registers with the push server and can report failure through
            // onFailed.
            answer(callback, mDeviceId);
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            if (TextUtils.isEmpty(alias)) {
                fail(callback, "alias is empty");
                return;
            }
            synchronized (mAliases) {
                mAliases.add(alias);
            }
            answer(callback, "");
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            synchronized (mAliases) {
                mAliases.remove(alias);
            }
            answer(callback, "");
        }

        @Override
        public void listAliases(CommonCallback callback) {
            synchronized (mAliases) {
                answer(callback, TextUtils.join(",", mAliases));
            }
        }

        private void answer(final CommonCallback callback, final String response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }

        private void fail(final CommonCallback callback, final String message) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("-1", message);
                }
            });
        }
    }
}
