/*
 * Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.TUIKit. The IM cloud can't be had here,
 * so signing in only keeps the user in memory; see ConversationManagerKit for the rest of the cloud.
 */
package com.tencent.qcloud.tim.uikit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class TUIKit {
    /** imsdk error code for calls made before signing in (ERR_SDK_NOT_LOGGED_IN). */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String sLoginUser;

    /**
     * Signs userid in when both values are given; the answer comes later on the main thread, as the
     * cloud's would.
     */
    public static void login(final String userid, final String usersig, final IUIKitCallBack callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(usersig)) {
                    if (callback != null) callback.onError("TUIKit", 70001, "userSig is empty");
                    return;
                }
                sLoginUser = userid;
                if (callback != null) callback.onSuccess(null);
            }
        });
    }

    /** The signed-in user id, or null. */
    public static String getLoginUser() {
        return sLoginUser;
    }

    /** Signs out and forgets every conversation, watcher and group setting. */
    public static void unInit() {
        sLoginUser = null;
        ConversationManagerKit.getInstance().destroyConversation();
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Posts r to the main thread, as the cloud's answers arrive. */
    public static void postToMain(Runnable r) {
        MAIN.post(r);
    }
}
