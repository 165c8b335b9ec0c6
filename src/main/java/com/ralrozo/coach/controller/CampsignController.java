/*
 * Maps camp-sign mode codes 901–905 to endpoints under campsign/ on the base URL from TypeKey. It
 * then posts the Gson JSON of the request with the mode and callback. The constructor sends
 * immediately and the object keeps no state.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.google.gson.Gson;

public class CampsignController {

    public CampsignController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(final int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // Each case only chooses a path and leaves the request body untouched, so the caller must
        // pass an object whose JSON the endpoint accepts. An unmatched mode keeps requestUrl
        // empty.
        switch (mode) {
            case 901:           //营期列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "campsign/campSignInfoList/v1";
                break;
            case 902:           //日程列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "campsign/campScheduleList/v1";
                break;
            case 903:           //补课列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "campsign/makeUpLessonDetail/v1";
                break;
            case 904:           //签到页面
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "campsign/signInPage/v1";
                break;
            case 905:           //签到
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "campsign/checkUserSignIn/v1";
                break;
        }
        System.out.println(mode + "________" + requestUrl);
        // Gson serializes a null request as the text null, so that body would be sent as-is.
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
