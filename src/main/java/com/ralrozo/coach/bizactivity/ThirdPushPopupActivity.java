/*
 * Handles a notification opened through the push SDK's popup activity. It logs the title, summary
 * and extras, then posts the extras map to a Handler. The Handler opens MainActivity and passes
 * the same map to the ServerPushManager singleton. actionStart lets other code launch this
 * activity from any Context.
 */
package com.ralrozo.coach.bizactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.ralrozo.coach.manager.ServerPushManager;
import com.ralrozo.coach.ui.activity.MainActivity;

import java.util.Map;

public class ThirdPushPopupActivity extends AndroidPopupActivity {

    final String TAG = "ThirdPushPopupActivity";

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * activity. It expects msg.obj to hold the extras map and ignores msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent localIntent = new Intent(ThirdPushPopupActivity.this, MainActivity.class);
            startActivity(localIntent);
            Map map = (Map) msg.obj;
            ServerPushManager.getInstance().onNotification(map);
        }
    };

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, ThirdPushPopupActivity.class);
        // NEW_TASK is required when the caller is not an Activity, such as an application or
        // service context; without it startActivity throws.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action-bar up button, and it simply closes this popup.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        System.out.println("_____Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);
        Log.d(TAG, "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);

        // The map travels as the message object with what set to 0. The launch of MainActivity and
        // the dispatch to ServerPushManager run later, once the handler's looper reaches the
        // message.
        mHandler.sendMessage(mHandler.obtainMessage(0, extraMap));
    }
}
