/*
 * Handles login and session calls by mode code. Codes 30, 31, 311 and 34 wrap a raw caller value
 * into an IdRequest; the others post the caller's object unchanged. Each request is serialized
 * with Gson and sent as soon as the controller is constructed.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class LoginController {

    public LoginController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(final int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";

        switch (mode) {
            // Here the caller passes the authorization code itself, and String.valueOf stores it
            // as the IdRequest code.
            case 30:        //微信登陆
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "login/loginWechat";
                IdRequest idRequest = new IdRequest();
                idRequest.setCode(String.valueOf(request));
                request = idRequest;
                break;
            // Codes 31 and 311 build the same URL and body and differ only in the mode returned to
            // the callback, so two callers can tell their replies apart.
            case 31:        //验证用户状态
            case 311:
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "login/verifyUserState";
                IdRequest idRequest31 = new IdRequest();
                idRequest31.setUserId(String.valueOf(request));
                // The token is read from TypeKey when the request is built, so whatever token is
                // stored at that moment is what gets sent.
                idRequest31.setToken(TypeKey.getInstance().getToken());
                request = idRequest31;

                break;
            // Log-out sends the same user id plus token pair as 31, to a different endpoint.
            case 34:        // log out
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachLogin/logOut/v1";
                IdRequest id = new IdRequest();
                id.setUserId(String.valueOf(request));
                id.setToken(TypeKey.getInstance().getToken());
                request = id;
                break;
            // Codes 35–37 send the caller's object as-is, so it must already carry the phone
            // number, SMS code or other fields.
            case 35:        // 校验登录短信
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachLogin/verifyLoginSms";
                break;
            case 36:        // 发送登录短信
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachLogin/sendLoginSms";
                break;
            case 37:        //教练身份状态
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachLogin/getTeacherStatus";
                break;

        }
        LogUtil.v(mode + "____" + requestUrl);
        // After the switch, request is either the IdRequest built above or the caller's original
        // object, and that value is what Gson serializes.
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
