/*
 * Holds one attendee's id, name, avatar path and int sign-in status. The status has no range
 * check, so any value that is set is kept as it is.
 */
package com.ralrozo.coach.respon;

/**
 * 签到学员，signStatus 0 未签到 1 已签到 2 请假/缺席 3 补课
 */
public class SignInPageModel {

    private String appUserId;
    private String userName;
    private String headImg;
    /**
     * As a primitive int, this reads as 0 until it is set.
     */
    private int signStatus;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
