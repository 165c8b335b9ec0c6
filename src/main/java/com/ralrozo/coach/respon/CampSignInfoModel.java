/*
 * Plain holder for one camp lesson row: course name, numeric status with its display name, start
 * time, string ids and several int counters. Each field has a getter and setter, and no logic ties
 * the fields together.
 */
package com.ralrozo.coach.respon;

public class CampSignInfoModel {

    /**
     * courseName : 课程名称
     * lessonStatus : 课程状态
     * lessonStatusName : 课程状态名称
     * startTime : 课程开始时间
     */

    private int currSection;

    private int lessonNum;

    /**
     * Numeric status whose text form is lessonStatusName. The two are set separately, so nothing
     * here keeps them in step, and an unset value reads as 0.
     */
    private int lessonStatus;

    /**
     * Both ids are kept as strings and passed through without parsing or checks.
     */
    private String campAllotId;
    private String campLessonId;
    private String courseName;
    private String lessonStatusName;
    /**
     * missedCount, signupCount and totalNum are plain ints that read as 0 when never set. No
     * relation between them, such as signupCount not exceeding totalNum, is enforced here.
     */
    private int missedCount;
    private int signupCount;
    private String startTime;
    /**
     * Unset reads as 0, the same as a real zero, so callers cannot tell the two apart.
     */
    private int totalNum;

    public int getCurrSection() {
        return currSection;
    }

    public void setCurrSection(int currSection) {
        this.currSection = currSection;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getCampAllotId() {
        return campAllotId;
    }

    public void setCampAllotId(String campAllotId) {
        this.campAllotId = campAllotId;
    }

    public String getCampLessonId() {
        return campLessonId;
    }

    public void setCampLessonId(String campLessonId) {
        this.campLessonId = campLessonId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLessonStatusName() {
        return lessonStatusName;
    }

    public void setLessonStatusName(String lessonStatusName) {
        this.lessonStatusName = lessonStatusName;
    }

    public int getMissedCount() {
        return missedCount;
    }

    public void setMissedCount(int missedCount) {
        this.missedCount = missedCount;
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

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
