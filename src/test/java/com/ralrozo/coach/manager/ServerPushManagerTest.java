/*
 * Tests push handling on a started, logged-in device: registration at startup, the push alias
 * bound to the login token, the sticky sound service, pass-through messages by type, and
 * notifications delivered or clicked through the push SDK's factory. Before a push, tests change
 * the mock server's orders under its lock so the app's refresh sees them. They then check dialogs,
 * toasts, played sounds and visible views. The aliases helper asks the push service for its
 * aliases and waits for idle before reading the callback's answer.
 */
package com.ralrozo.coach.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.service.PushSoundService;
import com.ralrozo.coach.ui.activity.MainActivity;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.ui.dialog.OrderTipDialog;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Push: registration and alias, and each push type as the push service hands it to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerPushManagerTest {
    private Device d;
    /**
     * Application context, used to reach the notification manager and as the context for delivered
     * or clicked notifications.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private String aliases() {
        // A one-element array lets the anonymous callback hand the response out, since captured
        // locals must be effectively final.
        final String[] out = new String[1];
        PushServiceFactory.getCloudPushService().listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        // Waiting for idle lets the callback run before out[0] is read. On failure it stays null,
        // so an assertion against a token fails instead of hanging.
        d.waitIdle();
        return out[0];
    }

    /** Start: the high-importance channel "1" and a device id; login binds the token, a new login replaces it. */
    @Test
    public void registeredAtStartAndTheTokenIsTheAlias() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("1").getImportance());
        assertFalse(PushServiceFactory.getCloudPushService().getDeviceId().isEmpty());
        String first = TypeKey.getInstance().getToken();
        // The whole listAliases response must equal the token, so login binds the token itself as
        // the alias.
        assertEquals(first, aliases());
        d.login();
        d.waitIdle();
        assertEquals(TypeKey.getInstance().getToken(), aliases());
        // After a second login the earlier token must no longer be the response, so the old alias
        // was replaced rather than kept alongside.
        assertFalse(first.equals(aliases()));
    }

    /** The system restarts the sticky sound service without an intent: it plays nothing and stays up. */
    @Test
    public void aRestartWithoutIntentPlaysNoSound() {
        int played = Device.sounds.size();
        // A null intent with start id 2 mimics the system restarting a sticky service. The
        // recorded sound list must not grow.
        Robolectric.setupService(PushSoundService.class).onStartCommand(null, 0, 2);
        assertEquals(played, Device.sounds.size());
    }

    /** Messages: 1002 the top toast, 1003 the one-button dialog, bad JSON only logged. */
    @Test
    public void messagesShowTheirToastOrDialog() {
        d.push("{\"type\":\"1002\",\"msg\":\"会员磊子已到店\"}");
        assertEquals("会员磊子已到店", Device.lastToast());
        // Type 1002 toasts are placed at the top of the screen.
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());

        // For 1003 the msg field is itself JSON text holding title and content, so its quotes are
        // escaped once for JSON and again for Java.
        d.push("{\"type\":\"1003\",\"msg\":\"{\\\"title\\\":\\\"排课通知\\\",\\\"content\\\":\\\"下周课表已发布\\\"}\"}");
        assertTrue(d.dialog() instanceof ConfirmDialog);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("排课通知", "下周课表已发布")));
        // The one-button form is the confirm dialog with its cancel text hidden.
        assertEquals(View.GONE, ((ConfirmDialog) d.dialog()).getCancelTextView().getVisibility());
        // Dismissing the dialog here makes the later null-dialog check depend only on the
        // malformed push.
        d.tap("tv_confirm");

        // Truncated JSON must show no dialog. The parse failure only shows up in the log under the
        // tag checked below.
        d.push("{\"type\":\"1003\",\"msg\":");
        assertEquals(null, d.dialog());
        assertFalse(ShadowLog.getLogsForTag("透传消息：").isEmpty());
    }

    /** Notifications: 1004 the booking notice and the Home mini card refresh, 1005 the refresh alone. */
    @Test
    public void bookingNoticesRefreshTheHomeCard() {
        // The edits are made while holding the server data's monitor, so they do not interleave
        // with other code that locks the same object.
        synchronized (d.server.data()) {
            // Order 7001 moves to status 3 and a new status-1 order 7004 is added, so after the
            // 1004 refresh the Home card reflects the new order.
            d.server.data().find("miniOrders", "callId", "7001").addProperty("callStatus", "3");
            JsonObject order = new JsonObject();
            order.addProperty("callId", "7004");
            order.addProperty("miniPerId", "801");
            order.addProperty("teacherId", "2001");
            order.addProperty("userId", "50001");
            order.addProperty("callStatus", "1");
            order.addProperty("callTime", System.currentTimeMillis());
            d.server.data().list("miniOrders").add(order);
        }
        PushServiceFactory.deliverNotification(app, "预约通知", "您有新的预约", Collections.singletonMap("type", "1004"));
        d.waitIdle();
        assertTrue(d.dialog() instanceof OrderTipDialog);
        // The last recorded sound tells the two types apart: new_order for 1004, push_sound for
        // 1005.
        assertEquals("new_order", Device.sounds.get(Device.sounds.size() - 1));
        d.tap("tv_btn");
        assertEquals(null, d.dialog());
        assertTrue(d.texts().contains("芳芳"));

        synchronized (d.server.data()) {
            // With 7004 also at status 3, no open order is left, and the 1005 refresh must show
            // the empty-state view instead of a card.
            d.server.data().find("miniOrders", "callId", "7004").addProperty("callStatus", "3");
        }
        PushServiceFactory.deliverNotification(app, "预约通知", "预约已取消", Collections.singletonMap("type", "1005"));
        d.waitIdle();
        assertEquals(null, d.dialog());
        assertEquals("push_sound", Device.sounds.get(Device.sounds.size() - 1));
        assertEquals(View.VISIBLE, d.find("tv_mini_pertra_null").getVisibility());
    }

    /** A tapped 1001 notification opens the app on the notices. */
    @Test
    public void noticeTapOpensTheNotices() {
        Activity before = d.top();
        // A tapped 1001 notice must start a new MainActivity whose intent carries the notice type
        // in its extra_intent extra.
        PushServiceFactory.clickNotification(app, "系统通知", "您有一条新通知", Collections.singletonMap("type", "1001"));
        d.waitIdle();
        assertTrue(d.top() instanceof MainActivity);
        assertNotSame(before, d.top());
        assertEquals(MainActivity.INTENT_TYPE_NOTICE, d.top().getIntent().getStringExtra("extra_intent"));
    }
}
