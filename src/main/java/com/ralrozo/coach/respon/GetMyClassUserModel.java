/*
 * Holds one group-class member: id, user name, head image and a class count, all as text.
 */
package com.ralrozo.coach.respon;

/**
 * 团课会员
 */
public class GetMyClassUserModel {

    private String id;
    private String userName;
    private String headImg;
    /**
     * classNum is a String, so a count such as "8" must be parsed before adding to it, and null or
     * "" makes parsing throw.
     */
    private String classNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }
}
