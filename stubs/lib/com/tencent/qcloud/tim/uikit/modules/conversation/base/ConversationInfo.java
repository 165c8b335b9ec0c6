/*
 * Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo:
 * one conversation of the in-memory IM cloud (see ConversationManagerKit). The last message is
 * kept as its text.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private String id;
    private String title;
    private boolean group;
    private String lastMessage;
    private long lastMessageTime;
    private int unRead;

    /** Peer user id (c2c) or group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Name shown for the conversation (the peer's or the group's name). */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /** Text of the last message. */
    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Time of the last message, in seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
