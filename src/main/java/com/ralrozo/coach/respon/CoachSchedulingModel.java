/*
 * One entry of a coach schedule that can be selected through SSelectable. It holds date, day and
 * week text, a work window as string and double, and lists of pt and course items. It is only read
 * and written through getters and setters.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

public class CoachSchedulingModel extends SSelectable {

    /**
     * Returned and stored as the same list instance with no copy in this class. It stays null if
     * never set, as course does.
     */
    private List<CoachSchedulingPtModel> pt;
    private String date;
    private String day;
    private String week;
    /**
     * The window end and start are each kept as text and as a double, and their setters do not
     * sync the two forms.
     */
    private String wEndTime;
    private double wEndTimeNum;
    private String wStartTime;
    private double wStartTimeNum;
    private List<CoachSchedulingCourseModel> course;

    public List<CoachSchedulingPtModel> getPt() {
        return pt;
    }

    public void setPt(List<CoachSchedulingPtModel> pt) {
        this.pt = pt;
    }

    public List<CoachSchedulingCourseModel> getCourse() {
        return course;
    }

    public void setCourse(List<CoachSchedulingCourseModel> course) {
        this.course = course;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * These accessors use an upper-case W after get or set, while CoachSchedulingWorkTimeModel
     * also offers lower-case forms for the same fields.
     */
    public String getWEndTime() {
        return wEndTime;
    }

    public void setWEndTime(String wEndTime) {
        this.wEndTime = wEndTime;
    }

    public double getWEndTimeNum() {
        return wEndTimeNum;
    }

    public void setWEndTimeNum(double wEndTimeNum) {
        this.wEndTimeNum = wEndTimeNum;
    }

    public String getWStartTime() {
        return wStartTime;
    }

    public void setWStartTime(String wStartTime) {
        this.wStartTime = wStartTime;
    }

    public double getWStartTimeNum() {
        return wStartTimeNum;
    }

    public void setWStartTimeNum(double wStartTimeNum) {
        this.wStartTimeNum = wStartTimeNum;
    }

}
