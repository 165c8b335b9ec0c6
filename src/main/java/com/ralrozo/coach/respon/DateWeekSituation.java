/*
 * One item of a week situation listing: course, venue, user, time text and counts, ids and type,
 * and a list of UserInfo. Every member is a plain getter or setter with no derived values.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class DateWeekSituation {

    /**
     * newClassNum and refundNum are strings, while haveNum and totalNum are ints. Callers must
     * parse the strings themselves to compare them with the ints.
     */
    private String newClassNum;
    /**
     * Its possible values are not defined or checked in this class.
     */
    private String type;
    private String mouldId;
    private String userProjectId;
    private String refundNum;

    /**
     * Ids are stored as strings and passed through unparsed.
     */
    private String campAllotId;
    private String courseId;
    private String courseName;
    /**
     * Times are kept as preformatted text, and this class neither parses them nor compares start
     * with end.
     */
    private String endTimeStr;
    /**
     * haveNum and totalNum read as 0 when unset, and haveNum is not bounded by totalNum here.
     */
    private int haveNum;
    private String startTimeStr;
    private int totalNum;
    private String userName;
    private String venueName;

    /**
     * Stays null unless set, and getters return the same list instance.
     */
    private List<UserInfo> userInfoList;

    public String getUserProjectId() {
        return userProjectId;
    }

    public void setUserProjectId(String userProjectId) {
        this.userProjectId = userProjectId;
    }

    public String getCampAllotId() {
        return campAllotId;
    }

    public void setCampAllotId(String campAllotId) {
        this.campAllotId = campAllotId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getNewClassNum() {
        return newClassNum;
    }

    public void setNewClassNum(String newClassNum) {
        this.newClassNum = newClassNum;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getHaveNum() {
        return haveNum;
    }

    public void setHaveNum(int haveNum) {
        this.haveNum = haveNum;
    }

    public String getMouldId() {
        return mouldId;
    }

    public void setMouldId(String mouldId) {
        this.mouldId = mouldId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }


}
