/*
 * Carries one string, msg, which is null until it is set after construction.
 */
package com.ralrozo.coach.event;

/**
 * 儿童照片已更新，msg 为新照片地址
 */
public class EHeadPicMessage {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
