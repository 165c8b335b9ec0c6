/*
 * Extends BaseRespon with a single UserIndexModel payload, reached through getData and setData.
 */
package com.ralrozo.coach.respon;

/**
 * Description：首页
 */
public class UserIndexRespon extends BaseRespon {

    private UserIndexModel data;

    public UserIndexModel getData() {
        return data;
    }

    public void setData(UserIndexModel data) {
        this.data = data;
    }
}
