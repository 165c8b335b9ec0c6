/*
 * Turns a numeric mode into a server URL and posts the request, serialized to JSON by Gson,
 * through SOkHttpUtils. Constructing an instance sends the request at once. The mode is forwarded
 * so the shared callback can tell responses apart.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.google.gson.Gson;

public class AppController {

    public AppController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);

    }

    private void OkHttpUtilsPost(final int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // Modes other than 81 and 83 leave requestUrl as the empty string, and that value is still
        // handed to postString.
        switch (mode) {
            case 81:                //我的待处理
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "getMyToBeProcessed";
                break;
            // This is the last case, so there is nothing below for it to fall into.
            case 83:                //检查版本
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "app/chechVersion";
        }
        System.out.println(mode + "________" + requestUrl);
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
