/*
 * Routes flags 1401 to 1408 to endpoints under two path groups, packagesale and binduser. It then
 * posts the caller's object as JSON through SOkHttpUtils together with the flag and callback. The
 * request is sent from the constructor, so creating an instance is the call.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class PackagesaleController {
    public PackagesaleController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {
            case 1401:
                url = TypeKey.getInstance().getURL_IP() + "packagesale/getSaleQrCode";
                break;
            case 1402:
                url = TypeKey.getInstance().getURL_IP() + "packagesale/verifySaleTeacherStatus";
                break;
            // Flags 1403, 1404 and 1408 leave the packagesale path and use binduser instead, while
            // still sharing this controller's flag range.
            case 1403:
                url = TypeKey.getInstance().getURL_IP() + "binduser/getTeacherAndUserBaseInfo";
                break;
            case 1404:
                url = TypeKey.getInstance().getURL_IP() + "binduser/bindUser";
                break;
            case 1405:
                url = TypeKey.getInstance().getURL_IP() + "packagesale/queryCoursePackageType";
                break;
            case 1406:
                url = TypeKey.getInstance().getURL_IP() + "packagesale/getPackageList";
                break;
            case 1407:
                url = TypeKey.getInstance().getURL_IP() + "packagesale/getSaleTeacherInfo";
                break;
            // 1408 differs from 1403 only by the FromApp suffix on the same binduser path, and
            // both send the same unchanged caller object.
            case 1408:
                url = TypeKey.getInstance().getURL_IP() + "binduser/getTeacherAndUserBaseInfoFromApp";
                break;
            default:
                break;
        }
        LogUtil.v(flag + "____" + url);
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
