/*
 * Holds the title and content text shown in the dialog for that pushed message; both are null
 * until set.
 */
package com.ralrozo.coach.respon;

/**
 * 透传消息 1003 的弹窗内容
 */
public class CustomPushDialogMessageData {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
