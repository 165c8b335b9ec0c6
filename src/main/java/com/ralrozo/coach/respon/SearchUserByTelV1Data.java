/*
 * Holds a single UserInfo, which stays null until set, so readers must check it before use.
 */
package com.ralrozo.coach.respon;

/**
 * 按手机号查会员，user 为空表示不是会员
 */
public class SearchUserByTelV1Data {

    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
