/*
 * Part of the backend replacement (stands in for the app's backend): the JSON envelope every
 * endpoint answers, {code, msg, data}; code "1" is success.
 */
package com.ralrozo.backend;

public class Reply {
    final String code;
    final String msg;
    final Object data;

    public Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("1", "操作成功", data);
    }
}
