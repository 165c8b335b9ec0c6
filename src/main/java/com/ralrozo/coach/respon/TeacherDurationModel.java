/*
 * Holds one detail row made of five strings: a title, a venue, date-time text, a duration and a
 * mark. Because the duration is text, summing or comparing durations requires the caller to parse
 * it; nothing here does so.
 */
package com.ralrozo.coach.respon;

/**
 * 鹿分明细
 */
public class TeacherDurationModel {

    private String title;
    private String venueName;
    private String dateTime;
    private String duration;
    private String mark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
