/*
 * Part of the backend replacement (stands in for the app's backend): a group class's seats,
 * booked and dropped members, member labels, return-visit records and pending PT lessons.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GroupClassApi {

    static void register(BackendServer s) {
        s.data().load("group.json");
        s.routes.put("coachSchedule/querySeatByMouldId", GroupClassApi::seats);
        s.routes.put("coachSchedule/classUserSituation/v1", GroupClassApi::booked);
        s.routes.put("coachSchedule/classUserRefundSituation/v1", GroupClassApi::refunded);
        s.routes.put("user/editUserLabel", GroupClassApi::labels);
        s.routes.put("user/saveUserLabel", GroupClassApi::saveLabels);
        s.routes.put("userreturn/getServiceRemarkList", GroupClassApi::remarks);
        s.routes.put("clperuserpending/getPerUserPending", GroupClassApi::pending);
    }

    private static JsonObject groupClass(Req req) {
        JsonObject c = req.data().find("classes", "mouldId", req.str("mouldId"));
        if (c == null || !"0".equals(Data.str(c, "type"))) {
            throw Refusal.of("课程不存在");
        }
        return c;
    }

    /** 座位图：layout 每行一个字符串，S 为座位、其他为柱子；座位按行依次编号，已约学员坐 seatOf 里的号，held 为已占未认领 */
    private static Object seats(Req req) {
        req.coach();
        JsonObject c = groupClass(req);
        JsonObject map = req.data().find("seatMaps", "mouldId", req.str("mouldId"));
        JsonObject seatOf = map.getAsJsonObject("seatOf");
        JsonArray rows = new JsonArray();
        int sort = 0;
        for (JsonElement line : map.getAsJsonArray("layout")) {
            JsonArray row = new JsonArray();
            for (char ch : line.getAsString().toCharArray()) {
                JsonObject seat = new JsonObject();
                if (ch != 'S') {
                    seat.addProperty("pillar", 1);
                    row.add(seat);
                    continue;
                }
                seat.addProperty("pillar", 0);
                seat.addProperty("sort", ++sort);
                boolean taken = map.getAsJsonArray("held").contains(new JsonPrimitive(sort));
                for (JsonElement id : c.getAsJsonArray("bookings")) {
                    if (seatOf.has(id.getAsString()) && seatOf.get(id.getAsString()).getAsInt() == sort) {
                        JsonObject m = req.data().member(id.getAsString());
                        seat.addProperty("userid", Data.str(m, "id"));
                        seat.addProperty("userName", Data.str(m, "nickName"));
                        seat.addProperty("headImg", Data.str(m, "headImg"));
                        taken = true;
                    }
                }
                seat.addProperty("check", taken ? "1" : "0");
                row.add(seat);
            }
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("cost", map.get("cost").getAsDouble());
        d.addProperty("limitSeatNum", sort);
        d.add("seatDetails", rows);
        return d;
    }

    private static JsonObject userInfo(Req req, String id) {
        JsonObject m = req.data().member(id);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("headImg", Data.str(m, "headImg"));
        u.addProperty("nickName", Data.str(m, "nickName"));
        return u;
    }

    /** 已约学员：上课次数、是否新学员、本课程标签、最近一条回访备注 */
    private static Object booked(Req req) {
        req.coach();
        JsonObject c = groupClass(req);
        String courseId = Data.str(c, "courseId");
        JsonArray list = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("bookings")) {
            JsonObject u = userInfo(req, id.getAsString());
            JsonObject count = null;
            for (JsonElement e : req.data().list("classCounts")) {
                JsonObject o = e.getAsJsonObject();
                if (id.getAsString().equals(Data.str(o, "userId")) && courseId.equals(Data.str(o, "courseId"))) {
                    count = o;
                }
            }
            u.addProperty("classNum", count == null ? 1 : Data.num(count, "classNum"));
            u.addProperty("whether_new", c.has("newMembers") && c.getAsJsonArray("newMembers").contains(id) ? 1 : 0);
            u.add("userLabels", courseLabels(req, id.getAsString(), courseId).deepCopy());
            List<JsonObject> remarks = remarksOf(req, id.getAsString());
            u.addProperty("lastServiceRemark", remarks.isEmpty() ? "" : Data.str(remarks.get(0), "serviceRemark"));
            list.add(u);
        }
        return list;
    }

    private static Object refunded(Req req) {
        req.coach();
        JsonObject c = groupClass(req);
        JsonArray list = new JsonArray();
        for (JsonElement id : c.has("refunds") ? c.getAsJsonArray("refunds") : new JsonArray()) {
            JsonObject u = userInfo(req, id.getAsString());
            for (JsonElement e : req.data().list("refundTimes")) {
                JsonObject o = e.getAsJsonObject();
                if (id.getAsString().equals(Data.str(o, "userId")) && req.str("mouldId").equals(Data.str(o, "mouldId"))) {
                    u.addProperty("refundTime", Data.str(o, "refundTime"));
                }
            }
            list.add(u);
        }
        return list;
    }

    /** 学员在某课程下的标签（没有记录时为空表） */
    private static JsonArray courseLabels(Req req, String userId, String courseId) {
        for (JsonElement e : req.data().list("courseLabels")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(Data.str(o, "userId")) && courseId.equals(Data.str(o, "courseId"))) {
                return o.getAsJsonArray("labels");
            }
        }
        return new JsonArray();
    }

    private static JsonObject member(Req req) {
        JsonObject m = req.data().member(req.str("userId"));
        if (m == null) {
            throw Refusal.of("学员不存在");
        }
        return m;
    }

    /** 学员标签与可选标签：marks 已有，allMarks 全部可选，allList 按分类 */
    private static Object labels(Req req) {
        req.coach();
        member(req);
        JsonArray all = new JsonArray();
        for (JsonElement g : req.data().list("labelGroups")) {
            all.addAll(g.getAsJsonObject().getAsJsonArray("marksList"));
        }
        JsonObject d = new JsonObject();
        d.add("marks", courseLabels(req, req.str("userId"), req.str("courseId")).deepCopy());
        d.add("allMarks", all);
        d.add("allList", req.data().list("labelGroups").deepCopy());
        return d;
    }

    /** 保存学员在本课程下的标签（整体替换，去掉空白与重复） */
    private static Object saveLabels(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "teacherId").equals(req.str("teacherId"))) {
            throw Refusal.of("教练信息不存在");
        }
        member(req);
        JsonArray marks = new JsonArray();
        JsonElement sent = req.body.get("marks");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            String mark = e.getAsString().trim();
            if (!mark.isEmpty() && !marks.contains(new JsonPrimitive(mark))) {
                marks.add(mark);
            }
        }
        JsonObject record = null;
        for (JsonElement e : req.data().list("courseLabels")) {
            JsonObject o = e.getAsJsonObject();
            if (req.str("userId").equals(Data.str(o, "userId")) && req.str("courseId").equals(Data.str(o, "courseId"))) {
                record = o;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("userId", req.str("userId"));
            record.addProperty("courseId", req.str("courseId"));
            req.data().list("courseLabels").add(record);
        }
        record.add("labels", marks);
        return new Reply("1", "保存成功", null);
    }

    /** 学员的回访记录，最新的在前 */
    private static List<JsonObject> remarksOf(Req req, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().list("serviceRemarks")) {
            if (userId.equals(Data.str(e.getAsJsonObject(), "userId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> Data.str(o, "updateDate")).reversed());
        return list;
    }

    private static Object remarks(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "userId").equals(req.str("coachUserId"))) {
            throw Refusal.of("教练信息不存在");
        }
        JsonArray all = new JsonArray();
        for (JsonObject o : remarksOf(req, req.str("userId"))) {
            JsonObject r = new JsonObject();
            r.addProperty("returnDate", Data.str(o, "returnDate"));
            r.addProperty("serviceRemark", Data.str(o, "serviceRemark"));
            r.addProperty("updateDate", Data.str(o, "updateDate"));
            all.add(r);
        }
        return req.page(all);
    }

    /** 私教待完成：教练的私教项目里，未完成（节点未完成或未填记录）的课时 */
    private static Object pending(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "teacherId").equals(req.str("coachId"))) {
            throw Refusal.of("教练信息不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement p : req.data().list("projects")) {
            JsonObject project = p.getAsJsonObject();
            JsonArray pending = new JsonArray();
            for (JsonElement e : req.data().list("pendingLessons")) {
                JsonObject l = e.getAsJsonObject();
                if (Data.str(project, "id").equals(Data.str(l, "projectId"))
                        && (Data.num(l, "nodeb") != 3 || Data.num(l, "record") != 1)) {
                    JsonObject n = new JsonObject();
                    n.addProperty("progress", Data.num(l, "progress"));
                    n.addProperty("nodeb", Data.num(l, "nodeb"));
                    n.addProperty("record", Data.num(l, "record"));
                    pending.add(n);
                }
            }
            if (pending.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Data.str(req.data().member(Data.str(project, "memberId")), "name"));
                row.addProperty("projectName", Data.str(project, "projectName"));
                row.addProperty("isProgress", Data.num(project, "progress"));
                row.add("pending", pending);
                list.add(row);
            }
        }
        return list;
    }
}
