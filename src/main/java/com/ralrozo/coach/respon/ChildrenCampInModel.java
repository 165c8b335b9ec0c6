/*
 * Holds one camp's entry status as plain text: the camp and venue names, a start and end time, an
 * entered count, a total count and a schedule id. It implements Serializable, so a whole instance
 * can go through Java serialization, and every field is a String that keeps exactly the text it
 * was given.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;

/**
 * 营地入馆情况
 */
public class ChildrenCampInModel implements Serializable {

    private String campName;
    private String venueName;
    private String startTime;
    private String endTime;
    /**
     * inNum and allNum are text, so they must be parsed before any arithmetic: "12" and "30" give
     * 12 of 30, while null or "" makes Integer.parseInt throw.
     */
    private String inNum;
    private String allNum;
    private String scheduleId;

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInNum() {
        return inNum;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
