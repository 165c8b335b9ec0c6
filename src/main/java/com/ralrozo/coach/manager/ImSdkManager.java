/*
 * The app's entry to Tencent IM: sign-in, third-party push set-up and the group settings. The IM
 * cloud is played by the TUIKit stand-in (stubs/lib), so everything goes through TUIKit and
 * ConversationManagerKit; imsdk's own managers need native libraries and are not called.
 */
package com.ralrozo.coach.manager;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class ImSdkManager {
    /** 群消息接收选项：不接收 */
    public static final int OPT_NOT_RECEIVE = 1;
    /** 群消息接收选项：接收不提醒（免打扰） */
    public static final int OPT_RECEIVE_NOT_NOTIFY = 2;
    /** 群消息接收选项：接收并提醒 */
    public static final int OPT_RECEIVE_AND_NOTIFY = 3;

    private static ImSdkManager instance;

    public static ImSdkManager getInstance() {
        if (instance == null) {
            synchronized (ImSdkManager.class) {
                if (instance == null) {
                    instance = new ImSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动页：IM 的第三方推送初始化。The stand-in cloud sends no offline pushes, so there is nothing
     * to register.
     */
    public void initImSplashForThirdPush(Context context) {
    }

    /**
     * 登录成功后：上报第三方推送 token。Nothing to report to the stand-in cloud.
     */
    public void initImAfterLoginForThirdPush() {
    }

    /**
     * IM 登录
     */
    public void login(String identifier, String userSig, IUIKitCallBack callBack) {
        TUIKit.login(identifier, userSig, callBack);
    }

    /**
     * 获取自己在群里的消息接收选项（getMsgFlag）
     */
    public void getGroupReceiveMessageOpt(final String groupId, final TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        TUIKit.postToMain(new Runnable() {
            @Override
            public void run() {
                String user = TUIKit.getLoginUser();
                if (user == null) {
                    callBack.onError(TUIKit.ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                TIMGroupSelfInfo info = new TIMGroupSelfInfo(user);
                info.setMsgFlag(ConversationManagerKit.getInstance().getGroupMsgFlag(groupId));
                callBack.onSuccess(info);
            }
        });
    }

    /**
     * SDK 的 msgFlag 转成接收选项：1 不接收，2 接收不提醒，3 接收并提醒
     */
    public int getGroupReceiveMessageOpt(long msgFlag) {
        if (msgFlag == TIMGroupReceiveMessageOpt.NotReceive.getValue()) {
            return OPT_NOT_RECEIVE;
        } else if (msgFlag == TIMGroupReceiveMessageOpt.ReceiveNotNotify.getValue()) {
            return OPT_RECEIVE_NOT_NOTIFY;
        }
        return OPT_RECEIVE_AND_NOTIFY;
    }

    /**
     * 设置群消息接收选项（opt 同 getGroupReceiveMessageOpt）；userId 是登录用户自己
     */
    public void setGroupReceiveMessageOpt(final String groupId, String userId, int opt, final TIMCallBack callBack) {
        final TIMGroupReceiveMessageOpt value;
        if (opt == OPT_NOT_RECEIVE) {
            value = TIMGroupReceiveMessageOpt.NotReceive;
        } else if (opt == OPT_RECEIVE_NOT_NOTIFY) {
            value = TIMGroupReceiveMessageOpt.ReceiveNotNotify;
        } else {
            value = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
        }
        TUIKit.postToMain(new Runnable() {
            @Override
            public void run() {
                if (TUIKit.getLoginUser() == null) {
                    callBack.onError(TUIKit.ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                ConversationManagerKit.getInstance().setGroupMsgFlag(groupId, value.getValue());
                callBack.onSuccess();
            }
        });
    }

    /**
     * 群解散成功后删除本地的群会话
     */
    public void deleteGroupOnSuccess(String groupId) {
        ConversationManagerKit.getInstance().deleteConversation(groupId, true);
    }
}
