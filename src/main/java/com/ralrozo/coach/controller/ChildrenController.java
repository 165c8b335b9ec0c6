/*
 * Sends player-related requests for codes 1801–1807, each mapped to a path under children/ on the
 * TypeKey base URL. The request object is serialized unchanged with Gson and posted with the mode
 * and callback as soon as the controller is constructed.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

/**
 * Description: 卡项--孩子的
 */
public class ChildrenController {

    public ChildrenController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // The 18xx range keeps these codes apart from those of the other controllers, which
        // matters because the mode is the only tag the callback receives. For example, 1806
        // resolves to base + children/getChildList.
        switch (mode) {
            case 1801:      //获取在营状态信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/getCampInList";
                break;
            case 1802:      //球员入营信息列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/getInVenueChildren";
                break;
            case 1803:      //获取客户账户下的孩子的标签信息列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/getChildrenCodeList";
                break;
            case 1804:      //获取孩子的标签信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/getChildCode";
                break;
            case 1805:      //重置球员标签信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/resetChildCode";
                break;
            case 1806:      //获取我的球员
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/getChildList";
                break;
            case 1807:      //添加球员照片
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "children/addChildPhoto";
                break;
        }
        // Logs at verbose level before sending, so an empty URL from an unknown mode shows up here
        // as the mode followed by nothing.
        LogUtil.v(mode + "____" + requestUrl);
        // The posted body is whatever Gson produces for the caller's object; no fields are added
        // here.
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
