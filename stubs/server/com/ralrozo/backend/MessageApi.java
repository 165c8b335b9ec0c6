/*
 * Part of the backend replacement (stands in for the app's backend): the Messages tab, i.e. the
 * notice groups and their messages, the pushed class schedules to confirm, and the IM groups
 * (members, group picture, dissolve).
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(BackendServer s) {
        s.data().load("message.json");
        s.routes.put("message/queryMessageList/v2", MessageApi::groups);
        s.routes.put("message/queryMessageListByGroup", MessageApi::byGroup);
        s.routes.put("message/queryMessageList", MessageApi::all);
        s.routes.put("coachSchedule/getScheduleByMessage", MessageApi::schedule);
        s.routes.put("coachSchedule/confirmLesson", MessageApi::confirm);
        s.routes.put("im/getGroupMemberInfo/v1", MessageApi::groupInfo);
        s.routes.put("im/modifyGroupBaseInfo/v1", MessageApi::modifyGroup);
        s.routes.put("im/destroyGroup/v1", MessageApi::destroyGroup);
    }

    /** 某分组（groupType，0 为全部）的消息，新的在前 */
    private static List<JsonObject> notices(Req req, int groupType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().list("notices")) {
            if (groupType == 0 || Data.num(e.getAsJsonObject(), "groupType") == groupType) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> Data.str(n, "createDate")).reversed());
        return list;
    }

    private static JsonObject notice(JsonObject n) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"title", "context", "createDate"}) {
            m.addProperty(key, Data.str(n, key));
        }
        m.addProperty("isRead", Data.num(n, "isRead"));
        return m;
    }

    /** 消息分组：最新一条消息和未读条数 */
    private static Object groups(Req req) {
        req.coach();
        JsonArray data = new JsonArray();
        for (JsonElement e : req.data().list("noticeGroups")) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> list = notices(req, Data.num(g, "groupType"));
            JsonObject row = g.deepCopy();
            row.addProperty("noReadNum", list.stream().filter(n -> Data.num(n, "isRead") == 0).count());
            if (!list.isEmpty()) {
                row.addProperty("createDate", Data.str(list.get(0), "createDate"));
                row.add("clCoachMessage", notice(list.get(0)));
            }
            data.add(row);
        }
        return data;
    }

    /** 一个分组的消息（分页），读到的即标为已读；课表确认消息带确认单的状态 */
    private static Object byGroup(Req req) {
        req.coach();
        JsonArray all = new JsonArray();
        for (JsonObject n : notices(req, req.num("type", -1))) {
            all.add(n);
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : req.page(all)) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("isRead", 1);
            JsonObject m = notice(n);
            m.addProperty("type", Data.num(n, "type"));
            m.addProperty("params", Data.str(n, "params"));
            JsonObject c = req.data().find("confirmations", "id", Data.str(n, "params"));
            m.addProperty("status", c == null ? "" : String.valueOf(status(c)));
            data.add(m);
        }
        return data;
    }

    /** 旧版消息列表：全部消息分页 */
    private static Object all(Req req) {
        req.coach();
        JsonArray all = new JsonArray();
        for (JsonObject n : notices(req, 0)) {
            all.add(notice(n));
        }
        JsonObject d = new JsonObject();
        d.add("list", req.page(all));
        return d;
    }

    /** 确认单状态：1 待确认（过了截止时间即 3 已过期），2 已确认，4 已失效 */
    private static int status(JsonObject c) {
        int status = Data.num(c, "status");
        return status == 1 && Data.str(c, "expireTime").compareTo(LocalDateTime.now().format(TIME)) < 0 ? 3 : status;
    }

    private static JsonObject confirmation(Req req) {
        req.coach();
        JsonObject c = req.data().find("confirmations", "id", req.str("confirmationId"));
        if (c == null) {
            throw Refusal.of("课表不存在");
        }
        return c;
    }

    /** 推送课表：确认单状态与按日期分组的课程 */
    private static Object schedule(Req req) {
        JsonObject c = confirmation(req);
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("status", status(c));
        confirmation.addProperty("expireTime", Data.str(c, "expireTime"));
        confirmation.addProperty("updateDate", Data.str(c, "updateDate"));
        JsonArray lessonList = new JsonArray();
        JsonObject day = null;
        for (JsonElement e : c.getAsJsonArray("lessons")) {
            String time = Data.str(e.getAsJsonObject(), "time");
            if (day == null || !time.equals(Data.str(day, "time"))) {
                day = new JsonObject();
                day.addProperty("time", time);
                day.add("data", new JsonArray());
                lessonList.add(day);
            }
            day.getAsJsonArray("data").add(e);
        }
        JsonObject d = new JsonObject();
        d.add("confirmation", confirmation);
        d.add("lessonList", lessonList);
        return d;
    }

    /** 确认课表：只有待确认且未过截止时间的可以确认 */
    private static Object confirm(Req req) {
        JsonObject c = confirmation(req);
        int status = status(c);
        if (status != 1) {
            throw Refusal.of(status == 2 ? "课表已确认，请勿重复操作" : status == 3 ? "课表已过确认截止时间" : "课表已失效");
        }
        c.addProperty("status", 2);
        c.addProperty("updateDate", LocalDateTime.now().format(TIME));
        return new Reply("1", "确认成功", null);
    }

    /** 当前教练所在的群 */
    private static JsonObject group(Req req) {
        String userId = Data.str(req.coach(), "userId");
        JsonObject g = req.data().find("imGroups", "groupId", req.str("groupId"));
        if (g == null || !g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(userId))) {
            throw Refusal.of("群组不存在或您已不在群内");
        }
        return g;
    }

    private static Object groupInfo(Req req) {
        JsonObject g = group(req);
        JsonArray users = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("members")) {
            JsonObject p = id.getAsString().equals(Data.str(req.data().coach(), "userId"))
                    ? req.data().coach() : req.data().member(id.getAsString());
            if (p == null) {
                p = req.data().find("imAccounts", "id", id.getAsString());
            }
            JsonObject u = new JsonObject();
            u.addProperty("Member_Account", id.getAsString());
            u.addProperty("Tag_Profile_IM_Nick", Data.str(p, "nickName"));
            u.addProperty("Tag_Profile_IM_Image", Data.str(p, "headImg"));
            users.add(u);
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"groupId", "name", "faceUrl", "ownerAccount"}) {
            d.addProperty(key, Data.str(g, key));
        }
        d.add("userList", users);
        return d;
    }

    /** 修改群资料（群头像），结果按 IM 接口的 ActionStatus/ErrorCode/ErrorInfo 给出 */
    private static Object modifyGroup(Req req) {
        JsonObject g = group(req);
        JsonObject d = new JsonObject();
        if (req.str("faceUrl").isEmpty()) {
            d.addProperty("ActionStatus", "FAIL");
            d.addProperty("ErrorCode", 10004);
            d.addProperty("ErrorInfo", "群头像地址不能为空");
            return d;
        }
        g.addProperty("faceUrl", req.str("faceUrl"));
        d.addProperty("ActionStatus", "OK");
        d.addProperty("ErrorCode", 0);
        d.addProperty("ErrorInfo", "");
        return d;
    }

    /** 解散群：只有群主可以 */
    private static Object destroyGroup(Req req) {
        JsonObject g = group(req);
        if (!Data.str(g, "ownerAccount").equals(Data.str(req.coach(), "userId"))) {
            throw Refusal.of("只有群主可以解散群聊");
        }
        req.data().list("imGroups").remove(g);
        return new Reply("1", "群聊已解散", null);
    }
}
