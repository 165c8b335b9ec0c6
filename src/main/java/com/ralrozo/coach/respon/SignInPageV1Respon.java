/*
 * Adds one SignInPageV1Data payload to BaseRespon; its title and list are reached through getData.
 */
package com.ralrozo.coach.respon;

/**
 * 签到课程列表   querySigningPageInfo
 */

public class SignInPageV1Respon extends BaseRespon {
    private SignInPageV1Data data;

    public SignInPageV1Data getData() {
        return data;
    }

    public void setData(SignInPageV1Data data) {
        this.data = data;
    }
}
