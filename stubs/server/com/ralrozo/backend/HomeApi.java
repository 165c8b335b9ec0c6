/*
 * Part of the backend replacement (stands in for the app's backend): the Home tab, i.e. the day's
 * classes, the mini small-class order and the FAQ entries.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static void register(BackendServer s) {
        s.routes.put("coachSchedule/dateWeekSituation/v1", HomeApi::dateWeekSituation);
        s.routes.put("user/getMyMould", HomeApi::myMould);
        s.routes.put("miniper/getMyMiniCurrentOrder", HomeApi::miniCurrentOrder);
        s.routes.put("miniper/beginMinPer", HomeApi::beginMinPer);
        s.routes.put("miniper/getSteps", HomeApi::steps);
        s.routes.put("miniper/getMiniPerDetail", HomeApi::miniPerDetail);
        s.routes.put("knowledge/article/getArticleListForIndex/v1", HomeApi::articlesForIndex);
        // 数据文件里写的是已等待的秒数，启动时换成下单时刻
        long now = System.currentTimeMillis();
        for (JsonElement e : s.data().list("miniOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("callTime")) {
                order.addProperty("callTime", now - Data.num(order, "waitedSeconds") * 1000L);
            }
        }
    }

    /** 某天的课：课表按星期重复（weekday 1=周一 … 7=周日），按开始时间排序 */
    private static Object dateWeekSituation(Req req) {
        JsonObject coach = req.coach();
        LocalDate date;
        try {
            date = LocalDate.parse(req.str("datesStr"));
        } catch (DateTimeParseException e) {
            throw Refusal.of("日期格式错误");
        }
        Data data = req.data();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement e : data.list("classes")) {
            if (Data.num(e.getAsJsonObject(), "weekday") == date.getDayOfWeek().getValue()) {
                classes.add(e.getAsJsonObject());
            }
        }
        classes.sort(Comparator.comparing(c -> Data.str(c, "startTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : classes) {
            JsonObject row = new JsonObject();
            String type = Data.str(c, "type");
            row.addProperty("type", type);
            row.addProperty("startTimeStr", Data.str(c, "startTime"));
            row.addProperty("endTimeStr", Data.str(c, "endTime"));
            row.addProperty("venueName", Data.str(c, "venueName"));
            if ("1".equals(type)) {//私教课：课程名与已上节数取自会员的私教项目
                JsonObject project = data.find("projects", "id", Data.str(c, "projectId"));
                row.addProperty("userProjectId", Data.str(project, "id"));
                row.addProperty("courseName", Data.str(project, "projectName"));
                row.addProperty("userName", Data.str(data.member(Data.str(project, "memberId")), "name"));
                row.addProperty("haveNum", Data.num(project, "progress"));
                row.addProperty("totalNum", Data.num(project, "total"));
            } else {//0 团课，2 训练营：人数取自预约名单
                JsonArray bookings = c.getAsJsonArray("bookings");
                JsonArray users = new JsonArray();
                int newNum = 0;
                for (JsonElement id : bookings) {
                    JsonObject m = data.member(id.getAsString());
                    JsonObject u = new JsonObject();
                    u.addProperty("id", Data.str(m, "id"));
                    u.addProperty("headImg", Data.str(m, "headImg"));
                    u.addProperty("nickName", Data.str(m, "nickName"));
                    users.add(u);
                    if (c.has("newMembers") && c.getAsJsonArray("newMembers").contains(id)) {
                        newNum++;
                    }
                }
                for (String key : new String[]{"courseId", "mouldId", "campAllotId", "courseName"}) {
                    if (c.has(key)) {
                        row.addProperty(key, Data.str(c, key));
                    }
                }
                row.addProperty("haveNum", bookings.size());
                row.addProperty("totalNum", Data.num(c, "totalNum"));
                row.addProperty("newClassNum", String.valueOf(newNum));
                row.addProperty("refundNum", String.valueOf(c.has("refunds") ? c.getAsJsonArray("refunds").size() : 0));
                row.add("userInfoList", users);
            }
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("datesStr", req.str("datesStr"));
        d.addProperty("userId", Data.str(coach, "userId"));
        d.add("dateWeekSituationList", rows);
        return d;
    }

    private static JsonObject ownCoach(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "teacherId").equals(req.str("teacherId"))) {
            throw Refusal.of("教练信息不存在");
        }
        return coach;
    }

    private static Object myMould(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("showMiniMould", Data.num(ownCoach(req), "showMiniMould"));
        return d;
    }

    /** 当前小班课订单：1 等待开始（latencyTime 已等待秒数），2 上课中（timeRemaining 剩余秒数）；没有时 callStatus 为 "0" */
    private static Object miniCurrentOrder(Req req) {
        String teacherId = Data.str(ownCoach(req), "teacherId");
        long now = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        for (JsonElement e : req.data().list("miniOrders")) {
            JsonObject order = e.getAsJsonObject();
            String status = Data.str(order, "callStatus");
            if (!teacherId.equals(Data.str(order, "teacherId")) || !("1".equals(status) || "2".equals(status))) {
                continue;
            }
            long remaining = "2".equals(status) ? Data.num(order, "classSeconds") - (now - order.get("beginTime").getAsLong()) / 1000 : 0;
            if ("2".equals(status) && remaining <= 0) {//时间到，课程自动结束
                order.addProperty("callStatus", "3");
                continue;
            }
            JsonObject member = req.data().member(Data.str(order, "userId"));
            JsonObject course = req.data().find("miniCourses", "id", Data.str(order, "miniPerId"));
            d.addProperty("callStatus", status);
            d.addProperty("miniPerId", Data.str(order, "miniPerId"));
            d.addProperty("callId", Data.str(order, "callId"));
            d.addProperty("userId", Data.str(order, "userId"));
            d.addProperty("userPhone", Data.str(member, "mobilePhone"));
            d.addProperty("nickName", Data.str(member, "nickName"));
            d.addProperty("userPic", Data.str(member, "headImg"));
            d.addProperty("miniPerName", Data.str(course, "name"));
            d.addProperty("areaName", Data.str(order, "areaName"));
            if ("1".equals(status)) {
                d.addProperty("latencyTime", String.valueOf((now - order.get("callTime").getAsLong()) / 1000));
            } else {
                d.addProperty("timeRemaining", String.valueOf(remaining));
            }
            return d;
        }
        d.addProperty("callStatus", "0");
        return d;
    }

    private static JsonObject order(Req req) {
        JsonObject order = req.data().find("miniOrders", "callId", req.str("callId"));
        if (order == null || !Data.str(req.coach(), "teacherId").equals(Data.str(order, "teacherId"))) {
            throw Refusal.of("订单不存在");
        }
        return order;
    }

    /** 开始上课：等待中的订单转为上课中 */
    private static Object beginMinPer(Req req) {
        JsonObject order = order(req);
        if (!Data.str(order, "userId").equals(req.str("userId"))) {
            throw Refusal.of("会员信息不一致");
        }
        if (!"1".equals(Data.str(order, "callStatus"))) {
            throw Refusal.of("2".equals(Data.str(order, "callStatus")) ? "课程已开始" : "订单已结束");
        }
        order.addProperty("callStatus", "2");
        order.addProperty("beginTime", System.currentTimeMillis());
        return new Reply("1", "已开始上课", null);
    }

    private static Object steps(Req req) {
        return Data.str(req.data().find("miniCourses", "id", Data.str(order(req), "miniPerId")), "steps");
    }

    /** 小班课课程详情 */
    private static Object miniPerDetail(Req req) {
        req.coach();
        JsonObject course = req.data().find("miniCourses", "id", req.str("miniPerId"));
        if (course == null) {
            throw Refusal.of("课程不存在");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"name", "duration", "calorie", "detail", "fit", "info", "equip", "prepare", "breathe", "miniPerRule"}) {
            d.addProperty(key, Data.str(course, key));
        }
        return d;
    }

    /** 首页常见问题：标了 forIndex 的文章，按 sort 排序 */
    private static Object articlesForIndex(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().list("articles")) {
            if (e.getAsJsonObject().has("forIndex") && e.getAsJsonObject().get("forIndex").getAsBoolean()) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(a -> Data.num(a, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject a : list) {
            JsonObject item = new JsonObject();
            item.addProperty("articleId", Data.str(a, "articleId"));
            item.addProperty("title", Data.str(a, "title"));
            data.add(item);
        }
        return data;
    }
}
