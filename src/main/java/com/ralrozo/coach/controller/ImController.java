/*
 * Sends in-app chat support requests for codes 1201–1205, each mapped to a /v1 path under im/ on
 * the TypeKey base URL. The caller's object is serialized unchanged by Gson and posted with the
 * mode and callback at construction.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

/**
 * 功能描述 : 在线支持
 */
public class ImController {

    public ImController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // All five cases only choose the path. The group, member and phone calls need their
        // identifiers already set in the request object. For example, 1205 posts to base +
        // im/destroyGroup/v1 with the caller's group list.
        switch (mode) {
            case 1201:        //获取聊天usersig信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "im/getUsersig/v1";
                break;
            case 1202:        //修改群组信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "im/modifyGroupBaseInfo/v1";
                break;
            case 1203:        //查询群成员列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "im/getGroupMemberInfo/v1";
                break;
            case 1204:        //查询用户电话和备注状态
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "im/getUserTel/v1";
                break;
            case 1205:        //销毁群聊集合
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "im/destroyGroup/v1";
                break;
        }
        // An unmatched mode reaches this point with an empty URL and is still posted.
        LogUtil.v(mode + "____" + requestUrl);
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
