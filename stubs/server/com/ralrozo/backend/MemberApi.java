/*
 * Part of the backend replacement (stands in for the app's backend): member management (PT and
 * group members, keyword search), the member homepage, its group classes, PT projects, the last
 * return-visit remark, renaming a member, and the members' comments on the coach.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MemberApi {

    static void register(BackendServer s) {
        s.data().load("member.json");
        s.routes.put("coachSchedule/getPerUserInfoList/v1", MemberApi::ptMembers);
        s.routes.put("coachSchedule/getMyClassUser", MemberApi::groupMembers);
        s.routes.put("user/index", MemberApi::index);
        s.routes.put("user/getUserCourseList", MemberApi::courseList);
        s.routes.put("user/getUserProjectList", MemberApi::projectList);
        s.routes.put("user/updateUserName/v1", MemberApi::updateName);
        s.routes.put("userreturn/getLastServiceRemark", MemberApi::lastServiceRemark);
        s.routes.put("comment/teacherCommentInfo/v1", MemberApi::comments);
    }

    private static JsonObject member(Req req, String field) {
        JsonObject m = req.data().member(req.str(field));
        if (m == null) {
            throw Refusal.of("会员不存在");
        }
        return m;
    }

    /** 关键字匹配姓名、昵称或手机号；空关键字匹配全部 */
    private static boolean matches(JsonObject m, String keyword) {
        return keyword.isEmpty() || Data.str(m, "name").contains(keyword)
                || Data.str(m, "nickName").contains(keyword) || Data.str(m, "mobilePhone").contains(keyword);
    }

    private static void ownTeacher(Req req) {
        if (!Data.str(req.coach(), "teacherId").equals(req.str("teacherId"))) {
            throw Refusal.of("教练信息不存在");
        }
    }

    /** 私教会员：有私教项目的会员，按项目顺序去重 */
    private static Object ptMembers(Req req) {
        if (!Data.str(req.coach(), "userId").equals(req.str("userId"))) {
            throw Refusal.of("教练信息不存在");
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : req.data().list("projects")) {
            JsonObject m = req.data().member(Data.str(e.getAsJsonObject(), "memberId"));
            if (m != null && matches(m, req.str("keyword")) && !rows.containsKey(Data.str(m, "id"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "headImg", "nickName", "mobilePhone"}) {
                    row.addProperty(key, Data.str(m, key));
                }
                rows.put(Data.str(m, "id"), row);
            }
        }
        JsonArray all = new JsonArray();
        rows.values().forEach(all::add);
        return req.page(all);
    }

    /** 团课会员：约过本教练团课的会员，classNum 为所约班级数 */
    private static Object groupMembers(Req req) {
        ownTeacher(req);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : req.data().list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(Data.str(c, "type"))) {
                for (JsonElement id : c.getAsJsonArray("bookings")) {
                    counts.merge(id.getAsString(), 1, Integer::sum);
                }
            }
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject m = req.data().member(e.getKey());
            if (m != null && matches(m, req.str("keyword"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", e.getKey());
                row.addProperty("userName", Data.str(m, "name"));
                row.addProperty("headImg", Data.str(m, "headImg"));
                row.addProperty("classNum", String.valueOf(e.getValue()));
                all.add(row);
            }
        }
        return req.page(all);
    }

    private static int count(Req req, String list, String field, String id) {
        int n = 0;
        for (JsonElement e : req.data().list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && (v.isJsonArray() ? v.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id)) : id.equals(v.getAsString()))) {
                n++;
            }
        }
        return n;
    }

    /** 会员主页：基本信息、风险等级（未评估为 -1）和各项数量 */
    private static Object index(Req req) {
        req.coach();
        JsonObject m = member(req, "userId");
        String id = Data.str(m, "id");
        JsonObject profile = req.data().find("memberProfiles", "id", id);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "headImg", "name", "nickName", "mobilePhone", "sex"}) {
            user.addProperty(key, Data.str(m, key));
        }
        JsonObject d = new JsonObject();
        d.add("user", user);
        d.addProperty("riskLabel", profile != null && profile.has("riskLabel") ? Data.num(profile, "riskLabel") : -1);
        d.addProperty("ticketCount", String.valueOf(Data.num(profile, "ticketCount")));
        d.addProperty("orderCount", String.valueOf(count(req, "projects", "memberId", id)));
        d.addProperty("appointCount", String.valueOf(count(req, "classes", "bookings", id)));
        return d;
    }

    /** 会员上过的团课/营课：所约的每周课程在过去 weeks 周的每一次，最近的在前；count 为第几次上这门课 */
    private static Object courseList(Req req) {
        req.coach();
        JsonObject m = member(req, "userId");
        String id = Data.str(m, "id");
        int weeks = Math.max(1, Data.num(req.data().find("memberProfiles", "id", id), "weeks"));
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(Data.str(c, "type")) || !c.getAsJsonArray("bookings").contains(new com.google.gson.JsonPrimitive(id))) {
                continue;
            }
            String courseId = c.has("courseId") ? Data.str(c, "courseId") : Data.str(c, "campAllotId");
            JsonArray labels = new JsonArray();
            for (JsonElement l : req.data().list("courseLabels")) {
                JsonObject o = l.getAsJsonObject();
                if (id.equals(Data.str(o, "userId")) && courseId.equals(Data.str(o, "courseId"))) {
                    labels = o.getAsJsonArray("labels");
                }
            }
            for (int w = 1; w <= weeks; w++) {
                JsonObject row = new JsonObject();
                row.addProperty("id", courseId);
                row.addProperty("moduleId", Data.str(c, "mouldId"));
                row.addProperty("title", Data.str(c, "courseName"));
                row.addProperty("startTime", monday.minusWeeks(w).plusDays(Data.num(c, "weekday") - 1) + " " + Data.str(c, "startTime"));
                row.addProperty("count", String.valueOf(weeks - w + 1));
                row.add("labels", labels);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Data.str(r, "startTime")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return req.page(all);
    }

    private static Object projectList(Req req) {
        req.coach();
        String id = Data.str(member(req, "userId"), "id");
        JsonArray all = new JsonArray();
        for (JsonElement e : req.data().list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(Data.str(p, "memberId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Data.str(p, "id"));
                row.addProperty("projectName", Data.str(p, "projectName"));
                row.addProperty("progress", Data.num(p, "progress"));
                row.addProperty("status", Data.num(p, "progress") < Data.num(p, "total") ? 1 : 2);
                all.add(row);
            }
        }
        return all;
    }

    /** 修改会员姓名 */
    private static Object updateName(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "userId").equals(req.str("userId"))) {
            throw Refusal.of("教练信息不存在");
        }
        JsonObject m = member(req, "appUserId");
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            throw Refusal.of("请输入会员姓名");
        }
        m.addProperty("name", name);
        return new Reply("1", "修改成功", null);
    }

    /** 本教练对该会员的最近一条回访备注；没有时 data 为空对象 */
    private static Object lastServiceRemark(Req req) {
        JsonObject coach = req.coach();
        JsonObject last = null;
        for (JsonElement e : req.data().list("serviceRemarks")) {
            JsonObject r = e.getAsJsonObject();
            if (req.str("userId").equals(Data.str(r, "userId")) && Data.str(coach, "userId").equals(Data.str(r, "coachUserId"))
                    && (last == null || Data.str(r, "updateDate").compareTo(Data.str(last, "updateDate")) > 0)) {
                last = r;
            }
        }
        return last == null ? new JsonObject() : last;
    }

    /** 会员评价：按课程类型（0 团课 1 私教 2 训练营 3 撒鱼 4 小私教），最新的在前 */
    private static Object comments(Req req) {
        ownTeacher(req);
        String type = req.str("teacherType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().list("comments")) {
            if (type.equals(Data.str(e.getAsJsonObject(), "teacherType"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> Data.str(c, "dateStr")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject c : list) {
            JsonObject m = req.data().member(Data.str(c, "userId"));
            JsonObject row = c.deepCopy();
            row.remove("teacherType");
            row.addProperty("userName", Data.str(m, "nickName"));
            row.addProperty("userImage", Data.str(m, "headImg"));
            all.add(row);
        }
        return req.page(all);
    }
}
