/*
 * Holder for one camp lesson slot in a coach schedule: course, venue, week text, section,
 * counters, and start and end times. Each time is kept both as a string and as a double. All
 * accessors are plain, so any pairing between the fields depends on how they were filled.
 */
package com.ralrozo.coach.respon;

public class CoachSchedulingCampModel {

    private String courseName;
    /**
     * endTime and endTimeNum have separate setters, so changing one does not update the other. The
     * same holds for startTime and startTimeNum.
     */
    private String endTime;
    private double endTimeNum;
    private String lessonId;
    /**
     * lessonNum, signupCount and totalNum read as 0 when unset. No bound between signupCount and
     * totalNum is checked here.
     */
    private int lessonNum;
    /**
     * Held apart from startTime, and neither value is derived from the other in this class.
     */
    private String lessonStartTime;
    private int signupCount;
    private String startTime;
    private double startTimeNum;
    private int totalNum;
    private String venueName;
    /**
     * Week is a String here, while CoachSchedulingWorkTimeModel stores week as an int.
     */
    private String week;
    /**
     * Reads as 0 when unset, and no range is checked.
     */
    private int whichSection;


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getEndTimeNum() {
        return endTimeNum;
    }

    public void setEndTimeNum(double endTimeNum) {
        this.endTimeNum = endTimeNum;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public String getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(String lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public int getSignupCount() {
        return signupCount;
    }

    public void setSignupCount(int signupCount) {
        this.signupCount = signupCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getStartTimeNum() {
        return startTimeNum;
    }

    public void setStartTimeNum(double startTimeNum) {
        this.startTimeNum = startTimeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }


    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getWhichSection() {
        return whichSection;
    }

    public void setWhichSection(int whichSection) {
        this.whichSection = whichSection;
    }
}
