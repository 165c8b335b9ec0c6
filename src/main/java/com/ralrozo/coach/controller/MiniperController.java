/*
 * Sends one request per instance to a miniper endpoint picked by flag 1301 to 1305. The caller's
 * object is serialized with Gson, and the flag and callback are passed on to SOkHttpUtils.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class MiniperController {
    public MiniperController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    /**
     * The base URL is read from TypeKey on every call, so a changed address applies to the next
     * instance without rebuilding anything.
     */
    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {

            case 1301:
                url = TypeKey.getInstance().getURL_IP() + "miniper/getMyMiniOrdersList";
                break;
            case 1302:
                url = TypeKey.getInstance().getURL_IP() + "miniper/getMyMiniCurrentOrder";
                break;
            case 1303:
                url = TypeKey.getInstance().getURL_IP() + "miniper/beginMinPer";
                break;
            case 1304:
                url = TypeKey.getInstance().getURL_IP() + "miniper/getSteps";
                break;
            case 1305:
                url= TypeKey.getInstance().getURL_IP()+"miniper/getMiniPerDetail";
                break;
            default:
                break;
        }
        // Logs the flag next to the chosen URL at verbose level before the request goes out.
        LogUtil.v(flag + "____" + url);
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
