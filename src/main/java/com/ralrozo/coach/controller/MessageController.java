/*
 * Posts a JSON body to one of three message-list endpoints chosen by flag. The base URL is read
 * from the TypeKey singleton when the constructor runs, and the result is handed to SOkHttpUtils
 * with the callback.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class MessageController {
    public MessageController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        // Flags 601 to 603 choose between the plain list, its v2 form and the grouped form, and
        // the body is the caller's object unchanged.
        switch (flag) {
            case 601:
                url = TypeKey.getInstance().getURL_IP() + "message/queryMessageList";
                break;
            case 602:
                url = TypeKey.getInstance().getURL_IP() + "message/queryMessageList/v2";
                break;
            case 603:
                url = TypeKey.getInstance().getURL_IP() + "message/queryMessageListByGroup";
                break;
            default:
                break;
        }
        LogUtil.v(flag + "____" + url);
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
