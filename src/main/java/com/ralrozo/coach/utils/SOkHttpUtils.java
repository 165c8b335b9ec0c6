/*
 * Sends a JSON body as an HTTP POST through the OkHttpUtils wrapper and hands the response to the
 * given callback. Each request is tagged with fixed app headers and the stored user identity.
 */
package com.ralrozo.coach.utils;

import android.text.TextUtils;

import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.MediaType;

public class SOkHttpUtils {
    /**
     * taskId is attached to the request so that one callback can tell several calls apart.
     */
    public static void postString(String url, String json, int taskId, StringCallBack stringCallBack) {
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
        postStringBuilder.addHeader("version", "1");
        postStringBuilder.addHeader("appVersion", "1.3.0");
        postStringBuilder.addHeader("appOS", "Android");
        postStringBuilder.addHeader("appClient", "coach");
        // userId is always sent, read from shared preferences at call time.
        postStringBuilder.addHeader("userId", SharedPreManager.getShared().getUserId());
        // The teacherId header is added only when a non-empty value is stored.
        if (!TextUtils.isEmpty(SharedPreManager.getShared().getTeacherId())) {
            postStringBuilder.addHeader("teacherId", SharedPreManager.getShared().getTeacherId());
        }
        postStringBuilder
                .content(json)
                .id(taskId)
                .build()
                .execute(stringCallBack);
    }
}
