/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.callback.StringCallback: the answer of a request as
 * a string. Every method runs on the main thread; a status other than 2xx reaches onError with an
 * IOException whose message reads "request failed , reponse's code is : " followed by the code.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {

    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError. */
    public void onAfter(int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
