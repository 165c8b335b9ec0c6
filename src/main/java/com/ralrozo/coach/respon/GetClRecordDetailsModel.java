/*
 * Holds one private lesson record: appointment id and time, member name, venue name, and two int
 * fields for progress and a send flag.
 */
package com.ralrozo.coach.respon;

/**
 * 私教上课记录
 */
public class GetClRecordDetailsModel {

    private String appointId;
    /**
     * appointTime is text, kept in whatever format it was given; parse it before comparing times.
     */
    private String appointTime;
    private String name;
    /**
     * progress and sendFlag default to 0; sendFlag is an int rather than a boolean, so it is read
     * by comparing with specific values.
     */
    private int progress;
    private int sendFlag;
    private String venueName;

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
