/*
 * Part of the backend replacement (stands in for the app's backend): match members (members the
 * venue matched to the coach for fishing or patrol), their service records, the coach's working
 * status and the member look-up by phone.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

class MatchApi {

    static void register(BackendServer s) {
        s.data().load("match.json");
        s.routes.put("match/matchUsersCount", MatchApi::count);
        s.routes.put("match/matchFishUsers", req -> users(req, "matchFishUsers", 1, false));
        s.routes.put("match/matchUsers/v2", req -> users(req, "matchUsers", 0, true));
        s.routes.put("match/matchUsers", req -> users(req, "matchUsers", -1, false));
        s.routes.put("match/servicedSign", MatchApi::servicedSign);
        s.routes.put("match/servicedRecord", MatchApi::servicedRecord);
        s.routes.put("match/saveFeedBack", MatchApi::saveFeedBack);
        s.routes.put("match/getChangeCoachStatusByTeacherId", MatchApi::statuses);
        s.routes.put("match/alertCoachStatus/v2", MatchApi::alertStatus);
        s.routes.put("match/againMatch", MatchApi::againMatch);
        s.routes.put("user/searchUserByTel/v1", MatchApi::searchUserByTel);
    }

    /** 本教练的匹配；matchType 1 撒鱼，0 巡场，-1 全部 */
    private static JsonArray matches(Req req, int matchType) {
        String teacherId = Data.str(req.coach(), "teacherId");
        JsonArray out = new JsonArray();
        for (JsonElement e : req.data().list("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (teacherId.equals(Data.str(m, "teacherId")) && (matchType < 0 || Data.num(m, "matchType") == matchType)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Object count(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("fishUserCount", matches(req, 1).size());
        d.addProperty("commonUserCount", matches(req, 0).size());
        return d;
    }

    /** 会员信息加上今天约的团课（courses）和私教课（pts） */
    private static Object users(Req req, String key, int matchType, boolean paged) {
        JsonArray all = matches(req, matchType);
        JsonArray rows = new JsonArray();
        int today = LocalDate.now().getDayOfWeek().getValue();
        for (JsonElement e : paged ? req.page(all) : all) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String memberId = Data.str(m, "memberId");
            JsonObject member = req.data().member(memberId);
            m.addProperty("appUserId", memberId);
            m.addProperty("nickName", Data.str(member, "nickName"));
            m.addProperty("uploadHead", Data.str(member, "headImg"));
            m.addProperty("mobile", Data.str(member, "mobilePhone"));
            JsonArray courses = new JsonArray();
            JsonArray pts = new JsonArray();
            for (JsonElement ce : req.data().list("classes")) {
                JsonObject c = ce.getAsJsonObject();
                if (Data.num(c, "weekday") != today) {
                    continue;
                }
                JsonObject item = new JsonObject();
                if ("0".equals(Data.str(c, "type")) && c.getAsJsonArray("bookings").contains(m.get("memberId"))) {
                    item.addProperty("cName", Data.str(c, "courseName"));
                    item.addProperty("cStartime", Data.str(c, "startTime"));
                    item.addProperty("cEndtime", Data.str(c, "endTime"));
                    courses.add(item);
                } else if ("1".equals(Data.str(c, "type"))) {
                    JsonObject project = req.data().find("projects", "id", Data.str(c, "projectId"));
                    if (memberId.equals(Data.str(project, "memberId"))) {
                        item.addProperty("pName", Data.str(project, "projectName"));
                        item.addProperty("pStarttime", Data.str(c, "startTime"));
                        item.addProperty("pEndtime", Data.str(c, "endTime"));
                        pts.add(item);
                    }
                }
            }
            m.add("courses", courses);
            m.add("pts", pts);
            rows.add(m);
        }
        JsonObject d = new JsonObject();
        d.add(key, rows);
        return d;
    }

    private static JsonObject ownMatch(Req req) {
        String matchId = req.str("matchId");
        for (JsonElement e : matches(req, -1)) {
            if (matchId.equals(Data.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw Refusal.of("匹配记录不存在");
    }

    /** 标记已服务（tab 1）或取消（tab 0） */
    private static Object servicedSign(Req req) {
        String tab = req.str("tab");
        if (!tab.equals("0") && !tab.equals("1")) {
            throw Refusal.of("服务状态错误");
        }
        ownMatch(req).addProperty("tab", Integer.parseInt(tab));
        return new Reply("1", "操作成功", null);
    }

    /** 会员的服务记录，最新的在前 */
    private static Object servicedRecord(Req req) {
        req.coach();
        String memberId = req.str("appUserId");
        JsonArray records = new JsonArray();
        for (JsonElement e : req.data().list("serviceRecords")) {
            if (memberId.equals(Data.str(e.getAsJsonObject(), "memberId"))) {
                records.add(e);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            newestFirst.add(records.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("serviceRecords", newestFirst);
        return d;
    }

    private static Object saveFeedBack(Req req) {
        JsonObject coach = req.coach();
        JsonObject match = ownMatch(req);
        String content = req.str("content").trim();
        if (content.isEmpty()) {
            throw Refusal.of("请填写服务内容");
        }
        JsonObject record = new JsonObject();
        record.addProperty("memberId", Data.str(match, "memberId"));
        record.addProperty("coachName", Data.str(coach, "nickName"));
        record.addProperty("headPic", Data.str(coach, "headImg"));
        record.addProperty("feedback", content);
        record.addProperty("inTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        req.data().list("serviceRecords").add(record);
        return new Reply("1", "保存成功", null);
    }

    private static JsonObject ownCoach(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "teacherId").equals(req.str("teacherId"))) {
            throw Refusal.of("教练信息不存在");
        }
        return coach;
    }

    /** 当前状态取自教练的 online；可切换的是除自动状态（上课中）以外的全部 */
    private static Object statuses(Req req) {
        String current = Data.str(ownCoach(req), "online");
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().list("coachStatuses")) {
            JsonObject st = e.getAsJsonObject();
            if (current.equals(Data.str(st, "status"))) {
                d.add("currentStatus", st);
            }
            if (!st.has("auto")) {
                list.add(st);
            }
        }
        d.add("statusList", list);
        return d;
    }

    private static Object alertStatus(Req req) {
        JsonObject coach = ownCoach(req);
        JsonObject st = req.data().find("coachStatuses", "status", req.str("status"));
        if (st == null || st.has("auto")) {
            throw Refusal.of("该状态不能手动切换");
        }
        coach.addProperty("online", Integer.parseInt(req.str("status")));
        return new Reply("1", "状态已更新", null);
    }

    /** 空闲的教练重新匹配：等待中的会员（没有教练的匹配）分给他 */
    private static Object againMatch(Req req) {
        JsonObject coach = req.coach();
        if (!"1".equals(req.str("state")) || Data.num(coach, "online") != 1) {
            throw Refusal.of("空闲状态才能匹配会员");
        }
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement e : req.data().list("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (Data.str(m, "teacherId").isEmpty()) {
                m.addProperty("teacherId", Data.str(coach, "teacherId"));
                m.addProperty("matchTime", now);
            }
        }
        return new Reply("1", "匹配成功", null);
    }

    /** 按手机号查会员；不是会员时 user 为空 */
    private static Object searchUserByTel(Req req) {
        req.coach();
        String tel = req.str("tel");
        if (!tel.matches("1\\d{10}")) {
            throw Refusal.of("请输入正确的手机号");
        }
        JsonObject member = req.data().find("members", "mobilePhone", tel);
        JsonObject d = new JsonObject();
        if (member != null) {
            JsonObject user = new JsonObject();
            for (String key : new String[]{"id", "headImg", "name", "nickName"}) {
                user.addProperty(key, Data.str(member, key));
            }
            user.addProperty("sex", "1".equals(Data.str(member, "sex")) ? "男" : "女");
            d.add("user", user);
        }
        return d;
    }
}
