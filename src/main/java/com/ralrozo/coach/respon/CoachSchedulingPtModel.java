/*
 * Holds one private lesson in a coach's schedule: member nickname, project name, progress and
 * number counts, start and end time as text and as numbers, and the venue. It has the same time
 * and venue fields as CoachSchedulingCourseModel, but the two classes share no common supertype,
 * so each is read through its own getters.
 */
package com.ralrozo.coach.respon;

/**
 * 排班私教课
 */
public class CoachSchedulingPtModel {

    private String nickName;
    private String projectName;
    /**
     * progress and number are ints that read 0 until set, so a zero cannot be told apart from a
     * missing value.
     */
    private int progress;
    private int number;
    private String startTime;
    private String endTime;
    /**
     * As in the group-class model, the numeric times are set independently of the text times and
     * default to 0.0.
     */
    private double startTimeNum;
    private double endTimeNum;
    private String venueName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
