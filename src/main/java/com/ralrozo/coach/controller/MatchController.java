/*
 * Maps a numeric flag to one endpoint under the match path of the configured base URL and posts
 * the given object there as JSON. The constructor is the only entry point: building an instance
 * sends the request at once, and the reply comes back through the supplied callback.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class MatchController {
    /**
     * Construction has the side effect of sending, and the instance keeps no state afterwards.
     */
    public MatchController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {
            case 501:
                url = TypeKey.getInstance().getURL_IP()+"match/matchUsers";
                break;
            case 502:
                url = TypeKey.getInstance().getURL_IP()+"match/alertCoachStatus/v2";
                break;
            case 503:
                url = TypeKey.getInstance().getURL_IP()+"match/servicedSign";
                break;
            case 504:
                url = TypeKey.getInstance().getURL_IP()+"match/servicedRecord";
                break;
            case 505:
                url = TypeKey.getInstance().getURL_IP()+"match/saveFeedBack";
                break;
            case 506:
                url = TypeKey.getInstance().getURL_IP()+"match/againMatch";
                break;
            case 507:
                url = TypeKey.getInstance().getURL_IP()+"match/getChangeCoachStatusByTeacherId";
                break;
            default:
                break;
        }
        LogUtil.v(flag+"____"+url);
        // The flag goes to SOkHttpUtils along with the callback, and Gson turns a null object into
        // the text null.
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
