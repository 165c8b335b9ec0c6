/*
 * Maps coach-schedule codes 201–219 to server endpoints and posts the caller's request as Gson
 * JSON. Most paths sit under coachSchedule/ with a /v1 suffix. The constructor fires the request
 * immediately and keeps no state.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

/**
 * * 功能描述 : 我的排班--console
 */
public class CoachScheduleController {

    public CoachScheduleController(int mode, Object request, final StringCallBack callBack) {
        OkHttpUtilsPost(mode, request, callBack);
    }

    private void OkHttpUtilsPost(int mode, Object request, StringCallBack callBack) {
        String requestUrl = "";
        // The path prefix varies by case: 213–215 go to match/ and 216–217 go to userreturn/, even
        // though this controller is named for scheduling. Cases 204, 212, 218 and 219 also have no
        // /v1 suffix, so a version change cannot be applied to every path uniformly.
        switch (mode) {
            // For example, mode 201 becomes base + coachSchedule/dateWeekSituation/v1, and the
            // callback later receives 201 to identify the reply.
            case 201:        //我的排班--每天课程安排情况
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/dateWeekSituation/v1";
                break;
            case 202:        //约课球员列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/getPerUserInfoList/v1";
                break;
            case 203:        //排课
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachScheduling/v1";
                break;
            // According to its comment, this list covers every class, including ones already
            // closed.
            case 204:         //我的所有班级，包括已结班的：
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/getMyClassUser";
                break;
            case 205:         //约课班级球员
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/classUserSituation/v1";
                break;
            // Mirrors 205 but queries the refund side of the same class booking data.
            case 206:         //退课约课班级球员
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/classUserRefundSituation/v1";
                break;
            // Codes 207–211 cover the scheduling screens: the weekly view, work-time settings,
            // weekly lesson quota, scheduled lessons and bookable camp lessons.
            case 207:         //排课周安排情况
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachSchedulingWeek/v1";
                break;
            case 208:         //排课工作时间设置
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachSchedulingWorkTime/v1";
                break;
            case 209:         //每周课量设置
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachSchedulingPerTeacher/v1";
                break;
            case 210:         //排课已排课表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachSchedulingScheduleLesson/v1";
                break;
            case 211:         //可约营课
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/coachSchedulingCampLesson/v1";
                break;
            // Looks up seat capacity; the path implies a mould id lookup, which the caller's
            // object must carry.
            case 212:         // 查询容量接口
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/querySeatByMouldId";
                break;
            // Codes 213 and 214 both select students for a team lead. 213 groups them by pinyin,
            // and 214 calls the v2 endpoint.
            case 213:         // 领队选择学生按拼音
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "match/matchFishUsers";
                break;
            case 214:         // 领队选择学生
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "match/matchUsers/v2";
                break;
            case 215:         // 领队顶部球员信息
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "match/matchUsersCount";
                break;
            // Codes 216 and 217 return the full visit-note list and only the latest note.
            case 216:        // 回访备注列表
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "userreturn/getServiceRemarkList";
                break;
            case 217:        // 最近一条回访备注
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "userreturn/getLastServiceRemark";
                break;
            // Codes 218 and 219 look up a schedule by message and confirm a lesson review.
            case 218:        // 根据留言查询日程安排
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/getScheduleByMessage";
                break;
            case 219:        // 课程审核操作
                requestUrl = TypeKey.getInstance().getURL_IP()
                        + "coachSchedule/confirmLesson";
                break;
        }
        // Logs the mode and URL at verbose level, which exposes an empty URL from an unknown mode.
        LogUtil.v(mode + "____" + requestUrl);
        SOkHttpUtils.postString(requestUrl, new Gson().toJson(request), mode, callBack);
    }
}
