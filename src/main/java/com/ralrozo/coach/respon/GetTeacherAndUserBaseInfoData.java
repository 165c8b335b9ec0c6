/*
 * Pairs a teacher's and a user's base fields in one object: a head picture, an id and a display
 * name for each side, all plain strings.
 */
package com.ralrozo.coach.respon;

public class GetTeacherAndUserBaseInfoData {
    /**
     * Fields come in parallel teacher and user pairs; nothing here checks that both sides are
     * filled, so either half can be null on its own.
     */
    private String teacherHeadPic;
    private String userHeadPic;
    /**
     * The teacher side's id is teacherSysUserId while the user side uses userId, so code matching
     * the two must read different getters.
     */
    private String teacherSysUserId;
    private String userId;
    private String teacherName;
    private String userNickName;

    public String getTeacherHeadPic() {
        return teacherHeadPic;
    }

    public void setTeacherHeadPic(String teacherHeadPic) {
        this.teacherHeadPic = teacherHeadPic;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getTeacherSysUserId() {
        return teacherSysUserId;
    }

    public void setTeacherSysUserId(String teacherSysUserId) {
        this.teacherSysUserId = teacherSysUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
