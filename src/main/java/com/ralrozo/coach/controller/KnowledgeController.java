/*
 * Posts the knowledge-base home-list request (code 1701) as Gson JSON to the TypeKey base URL,
 * sending immediately on construction.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

/**
 访问知识库
 */
public class KnowledgeController {

    public KnowledgeController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // Only 1701 is mapped. Any other mode keeps requestUrl empty and still goes to postString.
        switch (mode) {
            case 1701:        //知识库首页内容列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "knowledge/article/getArticleListForIndex/v1";
                break;
        }
        LogUtil.v(mode + "____" + requestUrl);
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
