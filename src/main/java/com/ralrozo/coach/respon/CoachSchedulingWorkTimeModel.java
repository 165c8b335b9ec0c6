/*
 * Work-time slot in a schedule: a title, start and end as both text and double, and a week number.
 * The string fields can be reached through two spellings of accessor.
 */
package com.ralrozo.coach.respon;

public class CoachSchedulingWorkTimeModel {

    private String title;
    private String wEndTime;
    private double wEndTimeNum;
    private String wStartTime;
    private double wStartTimeNum;
    /**
     * Week is an int here, unlike the String week in the other scheduling models, and it reads as
     * 0 when unset.
     */
    private int week;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getWEndTime/setWEndTime and getwEndTime/setwEndTime below read and write the same field, as
     * do the two wStartTime pairs. A value set through either spelling is seen through both.
     */
    public String getWEndTime() {
        return wEndTime;
    }

    public void setWEndTime(String wEndTime) {
        this.wEndTime = wEndTime;
    }

    public String getWStartTime() {
        return wStartTime;
    }

    public void setWStartTime(String wStartTime) {
        this.wStartTime = wStartTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getwEndTime() {
        return wEndTime;
    }

    public void setwEndTime(String wEndTime) {
        this.wEndTime = wEndTime;
    }

    /**
     * The double fields have only lower-case accessors, and they are not updated when the matching
     * string is set.
     */
    public double getwEndTimeNum() {
        return wEndTimeNum;
    }

    public void setwEndTimeNum(double wEndTimeNum) {
        this.wEndTimeNum = wEndTimeNum;
    }

    public String getwStartTime() {
        return wStartTime;
    }

    public void setwStartTime(String wStartTime) {
        this.wStartTime = wStartTime;
    }

    public double getwStartTimeNum() {
        return wStartTimeNum;
    }

    public void setwStartTimeNum(double wStartTimeNum) {
        this.wStartTimeNum = wStartTimeNum;
    }
}
