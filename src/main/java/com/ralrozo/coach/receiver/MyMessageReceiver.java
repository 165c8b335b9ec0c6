/*
 * Bridges Alibaba push callbacks to the app. Pass-through messages and clicked notifications go to
 * ServerPushManager, and a received notification is also posted as an EAliPush event and starts
 * PushSoundService.
 */
package com.ralrozo.coach.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ralrozo.coach.event.EAliPush;
import com.ralrozo.coach.manager.ServerPushManager;
import com.ralrozo.coach.service.PushSoundService;
import com.ralrozo.slibrary.manager.SEventManager;

import java.util.Map;

/**
 * 阿里推送接收：消息、通知交给 ServerPushManager 处理
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        ServerPushManager.getInstance().onMessage(message.getContent());
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        EAliPush aliPush = new EAliPush();
        aliPush.setTitle(title);
        aliPush.setSummary(summary);
        // The event is posted before ServerPushManager gets extraMap.
        SEventManager.post(aliPush);
        ServerPushManager.getInstance().onNotification(extraMap);
        // Only an extraMap type of exactly "1004" selects the new-order sound; any other or absent
        // type gets the default sound.
        context.startService(new Intent(context, PushSoundService.class).putExtra(PushSoundService.EXTRA_SOUND,
                "1004".equals(extraMap.get("type")) ? PushSoundService.EXTRA_SOUND_NEW_ORDER : PushSoundService.EXTRA_SOUND_DEFAULT));
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Here extraMap arrives as a single String, not a Map, and is handed on unparsed.
        ServerPushManager.getInstance().onNotificationClickedWithNoAction(extraMap);
    }
}
