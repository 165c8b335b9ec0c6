/*
 * Part of the backend replacement (stands in for the app's backend): training-camp sign-in, i.e.
 * the coach's camp lessons, their sections, the trainees' sign status per section and make-ups.
 * A lesson's trainees are the bookings of its class (classes[].mouldId == campLessonId).
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

class CampApi {
    /** signStatus: 0 未签到 1 已签到 2 待补课 3 已补课 */
    private static final String[] LESSON_STATUS = {"未开课", "进行中", "已结课"};

    static void register(BackendServer s) {
        s.data().load("camp.json");
        s.routes.put("campsign/campSignInfoList/v1", CampApi::campSignInfoList);
        s.routes.put("campsign/campScheduleList/v1", CampApi::campScheduleList);
        s.routes.put("campsign/signInPage/v1", CampApi::signInPage);
        s.routes.put("campsign/makeUpLessonDetail/v1", CampApi::makeUpLessonDetail);
        s.routes.put("campsign/checkUserSignIn/v1", CampApi::checkUserSignIn);
    }

    private static JsonArray trainees(Data data, JsonObject lesson) {
        JsonObject c = data.find("classes", "mouldId", Data.str(lesson, "campLessonId"));
        return c == null ? new JsonArray() : c.getAsJsonArray("bookings");
    }

    private static int status(JsonObject lesson, String appUserId, int section) {
        for (JsonElement e : lesson.getAsJsonArray("signs")) {
            JsonObject sign = e.getAsJsonObject();
            if (appUserId.equals(Data.str(sign, "appUserId")) && Data.num(sign, "whichSection") == section) {
                return Data.num(sign, "signStatus");
            }
        }
        return 0;
    }

    /** 教练的训练营课程：当前节为已有签到记录的最后一节 */
    private static Object campSignInfoList(Req req) {
        String teacherId = Data.str(req.coach(), "teacherId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data().list("campLessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (!teacherId.equals(Data.str(lesson, "teacherId"))) {
                continue;
            }
            int lessonNum = lesson.getAsJsonArray("sections").size();
            int curr = 0;
            int missed = 0;
            for (JsonElement s : lesson.getAsJsonArray("signs")) {
                curr = Math.max(curr, Data.num(s.getAsJsonObject(), "whichSection"));
                missed += Data.num(s.getAsJsonObject(), "signStatus") == 2 ? 1 : 0;
            }
            int status = curr == 0 ? 0 : curr < lessonNum ? 1 : 2;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"campLessonId", "campAllotId", "courseName", "startTime"}) {
                row.addProperty(key, Data.str(lesson, key));
            }
            row.addProperty("currSection", Math.max(curr, 1));
            row.addProperty("lessonNum", lessonNum);
            row.addProperty("lessonStatus", status);
            row.addProperty("lessonStatusName", LESSON_STATUS[status]);
            row.addProperty("signupCount", trainees(req.data(), lesson).size());
            row.addProperty("totalNum", Data.num(lesson, "totalNum"));
            row.addProperty("missedCount", missed);
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject lesson(Req req) {
        JsonObject coach = req.coach();
        JsonObject lesson = req.data().find("campLessons", "campLessonId", req.str("campLessonId"));
        if (lesson == null || !Data.str(coach, "teacherId").equals(Data.str(lesson, "teacherId"))) {
            throw Refusal.of("训练营课程不存在");
        }
        if (req.body.has("campAllotId") && !req.str("campAllotId").equals(Data.str(lesson, "campAllotId"))) {
            throw Refusal.of("营期信息不一致");
        }
        return lesson;
    }

    private static int section(Req req, JsonObject lesson) {
        int section = req.num("whichSection", 0);
        if (section < 1 || section > lesson.getAsJsonArray("sections").size()) {
            throw Refusal.of("该节课不存在");
        }
        return section;
    }

    private static Object campScheduleList(Req req) {
        JsonObject d = new JsonObject();
        d.add("scheduleList", lesson(req).getAsJsonArray("sections"));
        return d;
    }

    private static JsonObject user(Req req, String appUserId, int signStatus) {
        JsonObject member = req.data().member(appUserId);
        JsonObject u = new JsonObject();
        u.addProperty("appUserId", appUserId);
        u.addProperty("userName", Data.str(member, "name"));
        u.addProperty("headImg", Data.str(member, "headImg"));
        u.addProperty("signStatus", signStatus);
        return u;
    }

    private static Object signInPage(Req req) {
        JsonObject lesson = lesson(req);
        int section = section(req, lesson);
        JsonArray list = new JsonArray();
        for (JsonElement id : trainees(req.data(), lesson)) {
            list.add(user(req, id.getAsString(), status(lesson, id.getAsString(), section)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", Data.str(lesson, "courseName"));
        d.add("signInfoList", list);
        return d;
    }

    /** 每节缺课（待补课、已补课）的学员 */
    private static Object makeUpLessonDetail(Req req) {
        JsonObject lesson = lesson(req);
        JsonArray list = new JsonArray();
        for (JsonElement s : lesson.getAsJsonArray("sections")) {
            int section = Data.num(s.getAsJsonObject(), "whichSection");
            JsonArray users = new JsonArray();
            for (JsonElement id : trainees(req.data(), lesson)) {
                int status = status(lesson, id.getAsString(), section);
                if (status == 2 || status == 3) {
                    JsonObject u = user(req, id.getAsString(), status);
                    u.addProperty("whichSection", section);
                    users.add(u);
                }
            }
            if (users.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("title", String.valueOf(section));
                row.add("userList", users);
                list.add(row);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static Object checkUserSignIn(Req req) {
        JsonObject lesson = lesson(req);
        int section = section(req, lesson);
        String appUserId = req.str("appUserId");
        if (!trainees(req.data(), lesson).contains(new com.google.gson.JsonPrimitive(appUserId))) {
            throw Refusal.of("该学员未报名此训练营");
        }
        int signStatus = req.num("signStatus", -1);
        if (signStatus < 0 || signStatus > 3) {
            throw Refusal.of("签到状态错误");
        }
        if (signStatus == 3 && status(lesson, appUserId, section) != 2) {
            throw Refusal.of("该学员本节无需补课");
        }
        JsonArray signs = lesson.getAsJsonArray("signs");
        for (Iterator<JsonElement> it = signs.iterator(); it.hasNext(); ) {
            JsonObject sign = it.next().getAsJsonObject();
            if (appUserId.equals(Data.str(sign, "appUserId")) && Data.num(sign, "whichSection") == section) {
                it.remove();
            }
        }
        if (signStatus != 0) {
            JsonObject sign = new JsonObject();
            sign.addProperty("appUserId", appUserId);
            sign.addProperty("whichSection", section);
            sign.addProperty("signStatus", signStatus);
            signs.add(sign);
        }
        return new Reply("1", signStatus == 1 ? "签到成功" : signStatus == 3 ? "补课成功" : "操作成功", null);
    }
}
