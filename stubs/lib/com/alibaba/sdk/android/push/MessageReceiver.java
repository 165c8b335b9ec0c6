/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.MessageReceiver: the base of the app's
 * push receiver. The app declares its subclass in the manifest with the actions ACTION_RECEIVE and
 * ACTION_NOTIFICATION_OPENED; the push service (PushServiceFactory.deliver.../clickNotification)
 * broadcasts to it and onReceive hands each push to the matching method below. Notifications
 * carry no after-open action here, so a tap reaches onNotificationClickedWithNoAction.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    /** Extras of the broadcast, and of the intent that opens an AndroidPopupActivity. */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    /** The extra parameters as a JSON object string. */
    public static final String EXTRA_MAP = "extraMap";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String extraMap = intent.getStringExtra(EXTRA_MAP);
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationClickedWithNoAction(context, title, content, extraMap);
        } else if (TYPE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onNotification(context, title, content, toMap(extraMap));
        } else {
            onMessage(context, new CPushMessage(title, content));
        }
    }

    /** A pass-through message (not shown in the notification bar). */
    protected void onMessage(Context context, CPushMessage message) {
    }

    /** A notification arrived. */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** The user tapped a notification; extraMap is the JSON object string of its parameters. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
