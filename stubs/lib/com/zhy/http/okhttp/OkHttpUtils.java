/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.OkHttpUtils (com.zhy:okhttputils is not served by any
 * registry reached here). Hands the requests on to the real OkHttp 3 and answers the callbacks on
 * the main thread, as the library does.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Sends the request; the result goes to the callback's onResponse or onError, then onAfter. */
    public void execute(RequestCall requestCall, final StringCallback callback) {
        // The library swaps a null callback for a no-op default; here a null callback fails when
        // the answer is delivered.
        final int id = requestCall.getId();
        mOkHttpClient.newCall(requestCall.getRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success here always means a 2xx code, whereas the library asks the
                    // callback's validateReponse.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    sendSuccessResultCallback(response.body().string(), callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final StringCallback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private void sendSuccessResultCallback(final String response, final StringCallback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response, id);
                callback.onAfter(id);
            }
        });
    }
}
