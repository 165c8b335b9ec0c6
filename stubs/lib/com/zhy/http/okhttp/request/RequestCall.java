/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: a built request and its id,
 * sent by execute.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    /** Calls onBefore on this thread, then sends the request. */
    public void execute(StringCallback callback) {
        callback.onBefore(request, id);
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
