/*
 * Posts a JSON body for flags in the scheduleLesson group, but unlike the sibling controllers it
 * builds the request with OkHttpUtils directly. Every request carries a JSON media type, version
 * and appOS headers, and the flag as its id. It is then run asynchronously with the callback.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

public class ScheduleLessonController {
    public ScheduleLessonController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }

    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        // The flags are not one contiguous range: 29, 210, 219, 221, 222 and 299 all land here,
        // listed out of numeric order.
        switch (flag) {
            case 210:
                url= TypeKey.getInstance().getURL_IP()+"scheduleLesson/queryStoreAreaList/v2";
                break;
            case 222:
                url=TypeKey.getInstance().getURL_IP()+"scheduleLesson/resortVenue";
                break;
            case 299:
                url=TypeKey.getInstance().getURL_IP()+"scheduleLesson/getRecentlyVenue/v1";
                break;
            case 221:
                url = TypeKey.getInstance().getURL_IP()+"scheduleLesson/cityList";
                break;
            case 29:
                url = TypeKey.getInstance().getURL_IP() + "scheduleLesson/queryStoreList/v2";
                break;
            case 219:
                // fixed host, not built from the configured base URL
                url= "http://app.fitness-service.example/scheduleAppointInfo/"+"querySeatByMouldId";
                break;
            default:
                break;
        }

        // No log line is written on this path, so the URL chosen here does not appear in verbose
        // output.
        String content = new Gson().toJson(o);
        // The id set from the flag is handed back with the response, which lets one callback tell
        // several requests apart.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("version", "1")
                .addHeader("appOS", "Android")
                .id(flag)
                .content(content)
                .build()
                .execute(callBack);
    }
}
