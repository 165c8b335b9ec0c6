/*
 * Builds the packageReduce endpoint for flags 1601 to 1606 and posts the caller's object to it as
 * JSON through SOkHttpUtils. Each constructor call triggers exactly one post, and the callback is
 * the only way the caller sees the result.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class PackageReduceController {
    /**
     * Nothing is stored on the instance, so keeping a reference to it serves no purpose beyond the
     * send it performs here.
     */
    public PackageReduceController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {
            case 1601:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/getTeacherInfo";
                break;
            case 1602:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/getCoursePackageList";
                break;
            case 1603:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/getPackageRecordList";
                break;
            case 1604:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/getCoursePackage";
                break;
            case 1605:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/getPerUserList";
                break;
            case 1606:
                url = TypeKey.getInstance().getURL_IP() + "packageReduce/saveReducePackageRecord";
                break;
            default:
                break;
        }
        LogUtil.v(flag + "____" + url);
        // A new Gson with default settings is made per call, so the JSON shape follows the
        // object's own fields.
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);

    }
}
