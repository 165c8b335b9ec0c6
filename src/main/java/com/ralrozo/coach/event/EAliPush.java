/*
 * Carries a notification's title and summary; MyMessageReceiver.onNotification fills both and
 * posts it through SEventManager.
 */
package com.ralrozo.coach.event;

/**
 * 阿里推送通知
 */
public class EAliPush {

    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
