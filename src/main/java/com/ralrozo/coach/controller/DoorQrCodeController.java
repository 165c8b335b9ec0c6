/*
 * Handles the scan (QR code) query by wrapping the caller's value into an IdRequest as its user
 * id, then posting it to doorQrCode/queryQrCode.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class DoorQrCodeController {

    public DoorQrCodeController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        switch (mode) {
            case 41:        // 扫一扫信息
                // The caller passes the raw user id as any object, and String.valueOf turns it
                // into text, so a null input becomes the string null.
                IdRequest idRequest = new IdRequest();
                idRequest.setUserId(String.valueOf(request));
                // Replacing request means Gson serializes the IdRequest wrapper, not the original
                // value.
                request = idRequest;
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "doorQrCode/queryQrCode";
                break;
        }
        LogUtil.v(mode + "____" + requestUrl);
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
