/*
 * Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.
 * The IM cloud can't be had here, so this kit plays it, in memory: conversations (c2c or group),
 * their unread counts, and the signed-in user's receive option per group.
 *
 * API (the app, the Device driver and tests use only these):
 *   getInstance()
 *   addUnreadWatcher(w)                  w.updateUnread(total) runs on the main thread after every
 *                                        change while someone is signed in (TUIKit.login), so a list
 *                                        can also reload there
 *   removeUnreadWatcher(w)
 *   loadConversation(cb)                 tells the watchers the total; cb.onSuccess(getConversations())
 *   getConversations()                   newest first; empty while nobody is signed in
 *   getUnreadTotal()
 *   receiveMessage(id, isGroup, title, text)
 *                                        a message arriving from the cloud: creates or updates the
 *                                        conversation (title, last message, time now), unread + 1
 *   setReadMessage(id)                   clears a conversation's unread count
 *   deleteConversation(id, isGroup)
 *   getGroupMsgFlag(groupId) / setGroupMsgFlag(groupId, flag)
 *                                        the signed-in user's receive option in a group, as imsdk's
 *                                        TIMGroupReceiveMessageOpt values (default 0, ReceiveAndNotify)
 *   destroyConversation()                forgets everything above (TUIKit.unInit also signs out)
 * Messages that arrive while nobody is signed in are kept, and show after the next sign-in.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    /** Newest first. */
    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private final Map<String, Long> mGroupMsgFlags = new HashMap<>();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public synchronized void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    public synchronized void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public void loadConversation(final IUIKitCallBack callBack) {
        notifyUnread();
        if (callBack != null) {
            TUIKit.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(getConversations());
                }
            });
        }
    }

    public synchronized List<ConversationInfo> getConversations() {
        if (TUIKit.getLoginUser() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mConversations);
    }

    public synchronized int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo info : getConversations()) {
            total += info.getUnRead();
        }
        return total;
    }

    public void receiveMessage(String id, boolean isGroup, String title, String text) {
        synchronized (this) {
            ConversationInfo info = find(id, isGroup);
            if (info == null) {
                info = new ConversationInfo();
                info.setId(id);
                info.setGroup(isGroup);
            } else {
                mConversations.remove(info);
            }
            if (title != null) info.setTitle(title);
            info.setLastMessage(text);
            info.setLastMessageTime(System.currentTimeMillis() / 1000);
            info.setUnRead(info.getUnRead() + 1);
            mConversations.add(0, info);
        }
        notifyUnread();
    }

    public void setReadMessage(String id) {
        synchronized (this) {
            for (ConversationInfo info : mConversations) {
                if (info.getId().equals(id)) info.setUnRead(0);
            }
        }
        notifyUnread();
    }

    public void deleteConversation(String id, boolean isGroup) {
        synchronized (this) {
            mConversations.remove(find(id, isGroup));
        }
        notifyUnread();
    }

    public synchronized long getGroupMsgFlag(String groupId) {
        Long flag = mGroupMsgFlags.get(groupId);
        return flag == null ? 0 : flag;
    }

    public synchronized void setGroupMsgFlag(String groupId, long flag) {
        mGroupMsgFlags.put(groupId, flag);
    }

    public synchronized void destroyConversation() {
        mConversations.clear();
        mUnreadWatchers.clear();
        mGroupMsgFlags.clear();
    }

    private ConversationInfo find(String id, boolean isGroup) {
        for (ConversationInfo info : mConversations) {
            if (info.getId().equals(id) && info.isGroup() == isGroup) return info;
        }
        return null;
    }

    private void notifyUnread() {
        if (TUIKit.getLoginUser() == null) {
            return;
        }
        TUIKit.runOnMain(new Runnable() {
            @Override
            public void run() {
                int total = getUnreadTotal();
                List<MessageUnreadWatcher> watchers;
                synchronized (ConversationManagerKit.this) {
                    watchers = new ArrayList<>(mUnreadWatchers);
                }
                for (MessageUnreadWatcher watcher : watchers) {
                    watcher.updateUnread(total);
                }
            }
        });
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
