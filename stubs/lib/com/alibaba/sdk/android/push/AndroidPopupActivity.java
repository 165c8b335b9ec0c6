/*
 * Stand-in for Aliyun push's com.alibaba.sdk.android.push.AndroidPopupActivity: the activity a vendor
 * channel's notification opens. When it is started with the notification's MessageReceiver.EXTRA_TITLE,
 * EXTRA_CONTENT and EXTRA_MAP (JSON object string), onCreate hands them to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(MessageReceiver.EXTRA_TITLE)) {
            onSysNoticeOpened(intent.getStringExtra(MessageReceiver.EXTRA_TITLE), intent.getStringExtra(MessageReceiver.EXTRA_CONTENT),
                    MessageReceiver.toMap(intent.getStringExtra(MessageReceiver.EXTRA_MAP)));
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
