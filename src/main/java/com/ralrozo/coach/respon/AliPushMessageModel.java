/*
 * Holds a message's type and msg as two plain strings, both null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 透传消息
 */
public class AliPushMessageModel {

    private String type;
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
