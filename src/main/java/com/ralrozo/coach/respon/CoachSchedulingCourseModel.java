/*
 * Holds one group class in a coach's schedule: course and venue names, start and end time both as
 * text and as numbers, and a count.
 */
package com.ralrozo.coach.respon;

/**
 * 排班团课
 */
public class CoachSchedulingCourseModel {

    private String courseName;
    private String startTime;
    private String endTime;
    /**
     * The numeric times are set separately from the text ones and nothing here keeps them in step;
     * both read 0.0 until set, so code comparing them sees 0.0 for a missing value.
     */
    private double startTimeNum;
    private double endTimeNum;
    /**
     * num is an int and reads 0 when not set.
     */
    private int num;
    private String venueName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public double getStartTimeNum() {
        return startTimeNum;
    }

    public void setStartTimeNum(double startTimeNum) {
        this.startTimeNum = startTimeNum;
    }

    public double getEndTimeNum() {
        return endTimeNum;
    }

    public void setEndTimeNum(double endTimeNum) {
        this.endTimeNum = endTimeNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
