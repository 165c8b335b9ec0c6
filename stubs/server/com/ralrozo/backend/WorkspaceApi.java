/*
 * Part of the backend replacement (stands in for the app's backend): the Workspace schedule grid,
 * i.e. the week's dates and hours, work time, PT, group-class and camp blocks (weekly classes of
 * data.json, work times and camp lengths of member.json).
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class WorkspaceApi {
    private static final String[] ZH_WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(BackendServer s) {
        s.routes.put("coachSchedule/coachSchedulingWeek/v1", WorkspaceApi::week);
        s.routes.put("coachSchedule/coachSchedulingWorkTime/v1", req -> days(req, "schedulingWorkTime", null));
        s.routes.put("coachSchedule/coachSchedulingPerTeacher/v1", req -> days(req, "schedulingPerTeacher", "1"));
        s.routes.put("coachSchedule/coachSchedulingScheduleLesson/v1", req -> days(req, "scheduleLesson", "0"));
        s.routes.put("coachSchedule/coachSchedulingCampLesson/v1", req -> days(req, "campScheduleLesson", "2"));
    }

    /** 0 本周，1 下周 */
    private static int offset(Req req) {
        req.coach();
        int off = req.num("weekOffSet", -1);
        if (off != 0 && off != 1) {
            throw Refusal.of("只能查看本周和下周的排班");
        }
        return off;
    }

    private static LocalDate monday(int off) {
        return LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(off);
    }

    static double hours(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) + Integer.parseInt(p[1]) / 60.0;
    }

    /** 周日期与时间轴：时间轴覆盖当周所有工作时间和课程 */
    private static Object week(Req req) {
        int off = offset(req);
        LocalDate monday = monday(off);
        DateTimeFormatter full = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        JsonArray weekList = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("zhWeek", ZH_WEEK[i]);
            day.addProperty("day", monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM.dd")));
            weekList.add(day);
        }
        double start = 24, end = 0;
        List<JsonElement> all = new ArrayList<>();
        req.data().list("workTimes").forEach(all::add);
        req.data().list("classes").forEach(all::add);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            start = Math.min(start, hours(Data.str(o, o.has("start") ? "start" : "startTime")));
            end = Math.max(end, hours(Data.str(o, o.has("end") ? "end" : "endTime")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("startOfweek", monday.format(full));
        d.addProperty("endOfweek", monday.plusDays(6).format(full));
        d.addProperty("weekOffSet", off);
        d.add("weekList", weekList);
        d.addProperty("startOfDay", all.isEmpty() ? 9 : (int) Math.floor(start));
        d.addProperty("endOfDay", all.isEmpty() ? 21 : (int) Math.ceil(end));
        return d;
    }

    /** 某类排班：7 个列表（周一…周日），type 为 null 时是工作时间，否则是该类型的课 */
    private static Object days(Req req, String key, String type) {
        int off = offset(req);
        Data data = req.data();
        JsonArray week = new JsonArray();
        for (int weekday = 1; weekday <= 7; weekday++) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : data.list(type == null ? "workTimes" : "classes")) {
                JsonObject o = e.getAsJsonObject();
                if (Data.num(o, "weekday") == weekday && (type == null || type.equals(Data.str(o, "type")))) {
                    items.add(o);
                }
            }
            items.sort(Comparator.comparing(o -> Data.str(o, type == null ? "start" : "startTime")));
            JsonArray day = new JsonArray();
            for (JsonObject o : items) {
                day.add(type == null ? workTime(o) : block(data, o, type, off, monday(off).plusDays(weekday - 1)));
            }
            week.add(day);
        }
        JsonObject d = new JsonObject();
        d.add(key, week);
        return d;
    }

    private static JsonObject workTime(JsonObject o) {
        JsonObject w = new JsonObject();
        w.addProperty("title", "工作时间");
        w.addProperty("week", Data.num(o, "weekday"));
        w.addProperty("wStartTime", Data.str(o, "start"));
        w.addProperty("wEndTime", Data.str(o, "end"));
        w.addProperty("wStartTimeNum", hours(Data.str(o, "start")));
        w.addProperty("wEndTimeNum", hours(Data.str(o, "end")));
        return w;
    }

    private static JsonObject block(Data data, JsonObject c, String type, int off, LocalDate date) {
        JsonObject b = new JsonObject();
        b.addProperty("startTime", Data.str(c, "startTime"));
        b.addProperty("endTime", Data.str(c, "endTime"));
        b.addProperty("startTimeNum", hours(Data.str(c, "startTime")));
        b.addProperty("endTimeNum", hours(Data.str(c, "endTime")));
        b.addProperty("venueName", Data.str(c, "venueName"));
        if ("1".equals(type)) {//私教：会员昵称与项目进度
            JsonObject project = data.find("projects", "id", Data.str(c, "projectId"));
            b.addProperty("nickName", Data.str(data.member(Data.str(project, "memberId")), "nickName"));
            b.addProperty("projectName", Data.str(project, "projectName"));
            b.addProperty("progress", Data.num(project, "progress"));
            b.addProperty("number", Data.num(project, "total"));
            return b;
        }
        b.addProperty("courseName", Data.str(c, "courseName"));
        int booked = c.getAsJsonArray("bookings").size();
        if ("0".equals(type)) {
            b.addProperty("num", booked);
            return b;
        }
        //训练营：本营每周的课次按星期排，第几节 = 已过的周数 × 每周节数 + 本周序号
        List<Integer> weekdays = new ArrayList<>();
        for (JsonElement e : data.list("classes")) {
            JsonObject o = e.getAsJsonObject();
            if (Data.str(c, "campAllotId").equals(Data.str(o, "campAllotId"))) {
                weekdays.add(Data.num(o, "weekday"));
            }
        }
        weekdays.sort(null);
        JsonObject plan = data.find("campPlans", "campAllotId", Data.str(c, "campAllotId"));
        b.addProperty("lessonId", Data.str(c, "mouldId"));
        b.addProperty("week", ZH_WEEK[Data.num(c, "weekday") - 1]);
        b.addProperty("lessonStartTime", date.format(DateTimeFormatter.ofPattern("MM月dd日 ")));
        b.addProperty("whichSection", off * weekdays.size() + weekdays.indexOf(Data.num(c, "weekday")) + 1);
        b.addProperty("lessonNum", Math.max(1, Data.num(plan, "weeks")) * weekdays.size());
        b.addProperty("signupCount", booked);
        b.addProperty("totalNum", Data.num(c, "totalNum"));
        return b;
    }
}
