/*
 * Holds a user's id, avatar path and nickname as plain strings. Nothing here validates or caches
 * them, and all three stay null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 登录用户
 */
public class UserModel {

    private String id;
    private String headImg;
    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
