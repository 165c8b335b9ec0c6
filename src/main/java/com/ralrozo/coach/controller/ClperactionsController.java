/*
 * Routes chapter and training-record requests by mode code to endpoints on the TypeKey base URL.
 * Code 71 targets the clperactions/ path, and every other code targets clperuserpending/. The
 * request is serialized as-is with Gson and posted with the mode and callback when the controller
 * is constructed.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

/**
 * 章节controller
 */
public class ClperactionsController {

    public ClperactionsController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // Codes run from 71 to 79 and then from 710 to 719, so 710 is a separate code and not a
        // step after 79. The callback sees only the int, so adding a case must avoid reusing any
        // existing value, including those in other controllers.
        switch (mode) {
            // This is the only case under clperactions/; all later cases share the
            // clperuserpending/ prefix.
            case 71:    //章节列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperactions/getActions";
                break;
            // Cases 72 and 73 read and update the same movement data; only the path differs, while
            // the body shape depends on the caller.
            case 72:    //动作列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getMovents";
                break;
            case 73:    //修改动作备注
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/updateMovents";
                break;
            case 74:    //入营球员列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getPerUserPending";
                break;
            case 75:    //记录详情（评分）
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getClPerUserDeTails";
                break;
            case 76:    //球员章节详情（学习计划）
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getPlan";
                break;
            case 77:    //球员进度详情（信息 里面的）
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getProgress";
                break;
            case 78:    //动作记录信息（分部）
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getClRecordDetails";
                break;
            case 79:    //分步图片
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getMovementsSketch";
                break;
            // Unlike 78, which fetches record details, this fetches the record itself. Both are
            // plain reads with the caller's body unchanged.
            case 710:    //动作记录
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getClRecord";
                break;
            case 711:   //一小节完成
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/updateMovementRecord";
                break;
            // Codes 712–715 insert, delete, update and delete child records. Each one posts the
            // caller's object directly, so identifiers must already be set in it.
            case 712:   //插入记录
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/insertRecord";
                break;
            case 713:   // 删除记录
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/deleteRecord";
                break;
            case 714:   // 更新记录
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/updateRecord";
                break;
            case 715:   // 删除子记录
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/deleteRecordChildren";
                break;
            // Returns the home-page common data; the comment ties it to the jump-to-more entry.
            case 716:   // 首页空对接口（跳转更多）
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/homeCommon";
                break;
            // Codes 717–719 list, save and delete unlimited videos.
            case 717:   // 获取不限视频列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/getUnLimitList";
                break;
            case 718:   // 不限视频保存
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/unLimitInsert";
                break;
            case 719:   // 不限视频删除
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "clperuserpending/unLimitDelete";
                break;
        }
        // Logs at debug level, unlike the verbose logging used by most of the other controllers.
        LogUtil.d(mode + "________" + requestUrl);
        // This is the single exit for every case: the URL selected above plus the Gson JSON of the
        // unchanged request.
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
