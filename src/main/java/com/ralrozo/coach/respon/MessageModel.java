/*
 * Holds one message's title, text, creation date and read flag, with no logic of its own.
 * MessageV2Model embeds one of these, and QueryMessageListData carries a list of them.
 */
package com.ralrozo.coach.respon;

/**
 * 消息
 */
public class MessageModel {

    private String title;
    private String context;
    private String createDate;
    /**
     * The read flag is a plain int, so it is 0 until something sets it.
     */
    private int isRead;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
