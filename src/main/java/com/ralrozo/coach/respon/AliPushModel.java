/*
 * Holds only a type string, which is null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 点击通知栏的推送内容
 */
public class AliPushModel {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
