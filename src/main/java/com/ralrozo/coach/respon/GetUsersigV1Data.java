/*
 * Holds one signature text, null until set; the class has no other state.
 */
package com.ralrozo.coach.respon;

/**
 * IM 签名
 */
public class GetUsersigV1Data {

    private String usersig;

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }
}
