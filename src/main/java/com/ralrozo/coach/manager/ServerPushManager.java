/*
 * Dispatches incoming push payloads by their "type" code to app-side reactions: event-bus posts,
 * dialogs on the last activity, toasts, or opening MainActivity. One shared instance comes from
 * getInstance. It holds no state, so the three entry points are independent and may be called in
 * any order. Each entry point wraps its whole body in a try/catch, so an exception from a
 * malformed or null payload is logged rather than thrown to the caller.
 */
package com.ralrozo.coach.manager;

import android.util.Log;

import com.ralrozo.coach.event.EMiniperStateChange;
import com.ralrozo.coach.respon.AliPushMessageModel;
import com.ralrozo.coach.respon.AliPushModel;
import com.ralrozo.coach.respon.CustomPushDialogMessageData;
import com.ralrozo.coach.ui.activity.MainActivity;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.ui.dialog.OrderTipDialog;
import com.ralrozo.coach.utils.STopToast;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;

import java.util.Map;

public class ServerPushManager {
    private static ServerPushManager instance;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static ServerPushManager getInstance() {
        if (instance == null) {
            synchronized (ServerPushManager.class) {
                if (instance == null) {
                    instance = new ServerPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知透传
     */
    public void onNotification( Map<String, String> message) {
        try {
            // Dispatch reads only the "type" entry. A null map throws here and is caught below. An
            // absent or unrecognised type falls through every branch and does nothing.
            String type = message.get("type");
            if ("1001".equalsIgnoreCase(type)) {
                // 1001 在点击通知栏时处理
            } else if ("1004".equals(type)) {
                SEventManager.post(new EMiniperStateChange());
                // The dialog is built on the activity returned by getLastActivity, after the event
                // has already been posted.
                new OrderTipDialog(SActivityManager.getInstance().getLastActivity()).show();
            } else if ("1005".equals(type)) {
                SEventManager.post(new EMiniperStateChange());
            }


        } catch (Exception e) {
            Log.e("\u901a\u77e5\u900f\u4f20\uff1a", e.toString());
        }
    }

    /**
     * 点击通知栏
     */
    public void onNotificationClickedWithNoAction(String message) {
        try {
            // The click payload arrives as a JSON string, not a map. Gson returns null for a null
            // string, so model.getType() then throws and the catch logs it.
            AliPushModel model = new Gson().fromJson(message,AliPushModel.class);
            String type = model.getType();
            if ("1001".equalsIgnoreCase(type)) {
                MainActivity.newInstance(SActivityManager.getInstance().getLastActivity(), "intent_type_notice");
            }
        } catch (Exception e) {
            Log.e("\u70b9\u51fb\u901a\u77e5\u680f\uff1a", e.toString());
        }
    }

    /**
     * 消息透传
     * 和通知栏无关
     */
    public void onMessage(String message) {
        try {
            AliPushMessageModel model = new Gson().fromJson(message,AliPushMessageModel.class);
            String type = model.getType();
            if ("1002".equals(type)) {
                STopToast.show(model.getMsg());
            } else if ("1003".equals(type)) {
                String msg= model.getMsg();
                // Type 1003 is parsed twice: the outer JSON gives type and msg, and msg itself
                // holds a second JSON document that supplies the dialog's title and content.
                CustomPushDialogMessageData data = new Gson().fromJson(msg,CustomPushDialogMessageData.class);
                ConfirmDialog confirmDialog = new ConfirmDialog( SActivityManager.getInstance().getLastActivity());
                // Only the confirm button is left, so the dialog acts as a one-button notice.
                confirmDialog.setHideCancelBtn();
                confirmDialog.setTitle(data.getTitle());
                confirmDialog.setData(data.getContent());
                confirmDialog.show();
            }

        } catch (Exception e) {
            Log.e("\u900f\u4f20\u6d88\u606f\uff1a", e.toString());
        }
    }




}
