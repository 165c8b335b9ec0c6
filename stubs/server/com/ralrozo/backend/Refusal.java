/*
 * Part of the backend replacement (stands in for the app's backend): thrown by a handler to
 * refuse a call; answered as {code, msg}. Code "2" means the session is invalid (the app logs out).
 */
package com.ralrozo.backend;

public class Refusal extends RuntimeException {
    final String code;

    public Refusal(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /** 普通业务拒绝，app 弹出 msg */
    public static Refusal of(String msg) {
        return new Refusal("0", msg);
    }
}
