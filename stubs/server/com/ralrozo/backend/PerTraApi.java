/*
 * Part of the backend replacement (stands in for the app's backend): personal-training course work,
 * i.e. a member's PT project, its teaching plans, lesson records (movements, sets, video, summary),
 * lesson preparations and the action library. Data: pertra.json.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

class PerTraApi {

    static void register(BackendServer s) {
        s.data().load("pertra.json");
        s.routes.put("clperuserpending/getClPerUserDeTails", PerTraApi::details);
        s.routes.put("clperuserpending/getPlan", PerTraApi::plans);
        s.routes.put("clperuserpending/getClRecordDetails", PerTraApi::lessons);
        s.routes.put("clperuserpending/getClRecord", PerTraApi::record);
        s.routes.put("clperuserpending/updateMovementRecord", PerTraApi::updateMovementRecord);
        s.routes.put("clperuserpending/insertRecord", PerTraApi::insertRecord);
        s.routes.put("clperuserpending/deleteRecord", PerTraApi::deleteRecord);
        s.routes.put("clperuserpending/updateRecord", PerTraApi::updateRecord);
        s.routes.put("clperuserpending/deleteRecordChildren", PerTraApi::deleteRecordChildren);
        s.routes.put("clperactions/getActions", req -> {
            req.coach();
            return req.data().list("ptActions");
        });
        s.routes.put("clperuserpending/getMovementsSketch", PerTraApi::preparings);
        s.routes.put("clperuserpending/getProgress", PerTraApi::progressChoices);
        s.routes.put("clperuserpending/getMovents", PerTraApi::movents);
        s.routes.put("clperuserpending/updateMovents", PerTraApi::updateMovents);
        s.routes.put("user/trainPlanList/v2", PerTraApi::trainPlans);
    }

    private static JsonObject project(Req req) {
        req.coach();
        JsonObject project = req.data().find("projects", "id", req.str("userProjectId"));
        if (project == null) {
            throw Refusal.of("私教项目不存在");
        }
        return project;
    }

    /** 某项目下的记录（字段 projectId） */
    private static JsonArray of(Req req, String list, JsonObject project) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.data().list(list)) {
            if (Data.str(project, "id").equals(Data.str(e.getAsJsonObject(), "projectId"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static String newId(Data data) {
        JsonObject root = data.root();
        int next = root.has("ptNextId") ? root.get("ptNextId").getAsInt() : 90001;
        root.addProperty("ptNextId", next + 1);
        return String.valueOf(next);
    }

    /** 项目头部：项目名、会员名、已上节数、教案数 */
    private static Object details(Req req) {
        JsonObject project = project(req);
        JsonObject d = new JsonObject();
        d.addProperty("projectName", Data.str(project, "projectName"));
        d.addProperty("name", Data.str(req.data().member(Data.str(project, "memberId")), "name"));
        d.addProperty("isProgress", Data.num(project, "progress"));
        d.addProperty("plan", of(req, "ptPlans", project).size());
        return d;
    }

    private static Object plans(Req req) {
        return req.page(of(req, "ptPlans", project(req)));
    }

    /** 上课记录列表，按节数倒序 */
    private static Object lessons(Req req) {
        JsonObject project = project(req);
        JsonArray rows = new JsonArray();
        JsonArray all = of(req, "ptLessons", project);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject l = all.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"appointId", "appointTime", "progress", "sendFlag", "venueName"}) {
                row.add(key, l.get(key));
            }
            row.addProperty("name", Data.str(req.coach(), "nickName"));
            rows.add(row);
        }
        return req.page(rows);
    }

    private static JsonObject lesson(Req req) {
        req.coach();
        JsonObject lesson = req.data().find("ptLessons", "appointId", req.str("appointId"));
        if (lesson == null) {
            throw Refusal.of("上课记录不存在");
        }
        return lesson;
    }

    private static Object record(Req req) {
        JsonObject lesson = lesson(req);
        JsonObject project = req.data().find("projects", "id", Data.str(lesson, "projectId"));
        JsonObject d = new JsonObject();
        d.addProperty("appointId", Data.str(lesson, "appointId"));
        d.addProperty("userId", Data.str(project, "memberId"));
        d.addProperty("name", Data.str(req.data().member(Data.str(project, "memberId")), "name"));
        d.addProperty("projectName", Data.str(project, "projectName"));
        d.addProperty("teacherName", Data.str(req.coach(), "nickName"));
        d.addProperty("venueName", Data.str(lesson, "venueName"));
        d.addProperty("coachFeedback", Data.str(lesson, "coachFeedback"));
        d.addProperty("sendFlag", Data.num(lesson, "sendFlag"));
        d.add("clPerUserMovementsRecordFatherList", lesson.getAsJsonArray("records"));
        return d;
    }

    /** 课程总结：自动保存与发送；发送后不能撤回 */
    private static Object updateMovementRecord(Req req) {
        JsonObject lesson = lesson(req);
        if (req.str("coachFeedback").length() > 100) {
            throw Refusal.of("总结最多100字");
        }
        lesson.addProperty("coachFeedback", req.str("coachFeedback"));
        if (req.num("sendFlag", 0) == 1) {
            lesson.addProperty("sendFlag", 1);
        }
        return null;
    }

    /** 添加动作：每个动作一条记录（组数为空） */
    private static Object insertRecord(Req req) {
        JsonObject lesson = lesson(req);
        JsonElement actions = req.body.get("actionsList");
        if (actions == null || !actions.isJsonArray() || actions.getAsJsonArray().size() == 0) {
            throw Refusal.of("请选择动作");
        }
        for (JsonElement e : actions.getAsJsonArray()) {
            JsonObject r = new JsonObject();
            r.addProperty("id", newId(req.data()));
            r.addProperty("actionsId", Data.str(e.getAsJsonObject(), "actionsId"));
            r.addProperty("title", Data.str(e.getAsJsonObject(), "title"));
            r.addProperty("pic", "");
            r.addProperty("url", "");
            r.addProperty("classVideo", "");
            r.add("clPerUserMovementsRecordList", new JsonArray());
            lesson.getAsJsonArray("records").add(r);
        }
        return null;
    }

    /** The movement record with that id and the list holding it, or a refusal. */
    private static Object[] movement(Req req, String id) {
        for (JsonElement l : req.data().list("ptLessons")) {
            JsonArray records = l.getAsJsonObject().getAsJsonArray("records");
            for (JsonElement r : records) {
                if (id.equals(Data.str(r.getAsJsonObject(), "id"))) {
                    return new Object[]{records, r.getAsJsonObject()};
                }
            }
        }
        throw Refusal.of("动作记录不存在");
    }

    private static Object deleteRecord(Req req) {
        req.coach();
        Object[] found = movement(req, req.str("id"));
        ((JsonArray) found[0]).remove((JsonObject) found[1]);
        return null;
    }

    /** 保存一个动作的组数、重量、视频与备注；新组分配 id */
    private static Object updateRecord(Req req) {
        req.coach();
        JsonObject r = (JsonObject) movement(req, req.str("id"))[1];
        if (req.str("classVideo").length() > 50) {
            throw Refusal.of("备注最多50字");
        }
        for (String key : new String[]{"pic", "url", "classVideo"}) {
            r.addProperty(key, req.str(key));
        }
        JsonArray sets = new JsonArray();
        JsonElement given = req.body.get("clPerUserMovementsRecordList");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject set = new JsonObject();
                String id = Data.str(e.getAsJsonObject(), "id");
                set.addProperty("id", id.isEmpty() ? newId(req.data()) : id);
                set.addProperty("num", Data.str(e.getAsJsonObject(), "num"));
                set.addProperty("weight", Data.str(e.getAsJsonObject(), "weight"));
                sets.add(set);
            }
        }
        r.add("clPerUserMovementsRecordList", sets);
        return null;
    }

    private static Object deleteRecordChildren(Req req) {
        req.coach();
        for (JsonElement l : req.data().list("ptLessons")) {
            for (JsonElement r : l.getAsJsonObject().getAsJsonArray("records")) {
                Iterator<JsonElement> sets = r.getAsJsonObject().getAsJsonArray("clPerUserMovementsRecordList").iterator();
                while (sets.hasNext()) {
                    if (req.str("id").equals(Data.str(sets.next().getAsJsonObject(), "id"))) {
                        sets.remove();
                        return null;
                    }
                }
            }
        }
        throw Refusal.of("记录不存在");
    }

    /** 备课列表：第几节、是否已发送 */
    private static Object preparings(Req req) {
        JsonObject project = project(req);
        JsonArray rows = new JsonArray();
        for (JsonElement e : of(req, "ptPreparings", project)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", Data.str(p, "id"));
            row.addProperty("projectName", Data.str(project, "projectName"));
            row.addProperty("progress", Data.num(p, "progress"));
            row.addProperty("status", Data.num(p, "status"));
            rows.add(row);
        }
        return req.page(rows);
    }

    /** 可备课的节数：未上且未备课的节 */
    private static Object progressChoices(Req req) {
        JsonObject project = project(req);
        JsonArray taken = new JsonArray();
        for (JsonElement e : of(req, "ptPreparings", project)) {
            taken.add(Data.num(e.getAsJsonObject(), "progress"));
        }
        JsonArray nums = new JsonArray();
        for (int n = Data.num(project, "progress") + 1; n <= Data.num(project, "total"); n++) {
            if (!taken.contains(new com.google.gson.JsonPrimitive(n))) {
                nums.add(n);
            }
        }
        return nums;
    }

    private static JsonObject preparing(Req req, String id) {
        JsonObject p = req.data().find("ptPreparings", "id", id);
        if (p == null) {
            throw Refusal.of("备课不存在");
        }
        return p;
    }

    private static Object movents(Req req) {
        req.coach();
        JsonObject p = preparing(req, req.str("id"));
        JsonObject d = p.deepCopy();
        d.addProperty("progress", Data.str(p, "progress"));
        d.addProperty("userProjectId", Data.str(p, "projectId"));
        d.remove("projectId");
        return d;
    }

    /** 保存/发送备课（status 3 = 已发送）；删去 delFlag 为 1 的动作 */
    private static Object updateMovents(Req req) {
        JsonObject project = project(req);
        int progress = req.num("progress", 0);
        if (progress < 1 || progress > Data.num(project, "total")) {
            throw Refusal.of("节数不正确");
        }
        JsonObject p;
        if (req.str("id").isEmpty()) {
            for (JsonElement e : of(req, "ptPreparings", project)) {
                if (Data.num(e.getAsJsonObject(), "progress") == progress) {
                    throw Refusal.of("第" + progress + "节已备课");
                }
            }
            p = new JsonObject();
            p.addProperty("id", newId(req.data()));
            p.addProperty("projectId", Data.str(project, "id"));
            req.data().list("ptPreparings").add(p);
        } else {
            p = preparing(req, req.str("id"));
        }
        p.addProperty("progress", progress);
        for (String key : new String[]{"type", "warmUp", "aerobic", "stretching", "coldBody"}) {
            p.addProperty(key, req.str(key));
        }
        p.addProperty("status", req.num("status", 1));
        JsonArray children = new JsonArray();
        JsonElement given = req.body.get("clPerUserMovementsChildren");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (Data.num(c, "delFlag") == 1) {
                    continue;
                }
                if (Data.str(c, "id").isEmpty()) {
                    c.addProperty("id", newId(req.data()));
                }
                children.add(c);
            }
        }
        p.add("clPerUserMovementsChildren", children);
        return "";
    }

    private static Object trainPlans(Req req) {
        JsonObject project = project(req);
        JsonObject d = new JsonObject();
        d.addProperty("projectName", Data.str(project, "projectName"));
        d.add("trainPlanList", req.page(of(req, "trainPlans", project)));
        return d;
    }
}
