/*
 * Part of the backend replacement (stands in for the app's backend): the Me tab, i.e. role labels,
 * the album, points and their log, mini-PT orders and course details, and the store picker's
 * cities, areas, stores and frequent stores.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MeApi {

    static void register(BackendServer s) {
        s.data().load("me.json");
        s.routes.put("user/getUserRoleLabel", MeApi::roleLabel);
        s.routes.put("teacheralbum/getTeacherAlbumList", MeApi::albumList);
        s.routes.put("teacheralbum/getTeacherAlbumCount", req -> String.valueOf(album(req).size()));
        s.routes.put("teacheralbum/addTeacherAlbum", MeApi::addAlbum);
        s.routes.put("teacheralbum/deleteTeacherAlbum", MeApi::deleteAlbum);
        s.routes.put("teacherDuration/queryDuration/v1", MeApi::duration);
        s.routes.put("teacherDuration/follow/v1", req -> req.page(durationLog(req)));
        s.routes.put("miniper/getMyMiniOrdersList", MeApi::miniOrders);
        s.routes.put("scheduleLesson/cityList", MeApi::cityList);
        s.routes.put("scheduleLesson/queryStoreAreaList/v2", MeApi::areaList);
        s.routes.put("scheduleLesson/queryStoreList/v2", MeApi::storeList);
        s.routes.put("scheduleLesson/resortVenue", MeApi::frequentStores);
    }

    /** 角色标签：教练 roles 里有的角色给出名称，没有的为空串（app 隐藏该标签） */
    private static Object roleLabel(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "userId").equals(req.str("userId"))) {
            throw Refusal.of("用户信息不存在");
        }
        JsonArray roles = coach.has("roles") ? coach.getAsJsonArray("roles") : new JsonArray();
        JsonObject d = new JsonObject();
        String[][] names = {{"sale", "销售"}, {"per", "私教"}, {"groupClass", "团课"}};
        for (String[] n : names) {
            d.addProperty(n[0], roles.contains(new JsonPrimitive(n[0])) ? n[1] : "");
        }
        return d;
    }

    private static String ownTeacherId(Req req) {
        String teacherId = Data.str(req.coach(), "teacherId");
        if (!teacherId.equals(req.str("teacherId"))) {
            throw Refusal.of("教练信息不存在");
        }
        return teacherId;
    }

    /** 教练的相册，新上传的在前 */
    private static JsonArray album(Req req) {
        String teacherId = ownTeacherId(req);
        JsonArray list = new JsonArray();
        JsonArray all = req.data().list("album");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (teacherId.equals(Data.str(all.get(i).getAsJsonObject(), "teacherId"))) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    private static Object albumList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.page(album(req))) {
            JsonObject photo = new JsonObject();
            photo.addProperty("albumId", Data.str(e.getAsJsonObject(), "albumId"));
            photo.addProperty("album", Data.str(e.getAsJsonObject(), "album"));
            list.add(photo);
        }
        return list;
    }

    /** 保存已传到 OSS 的照片：地址须指向 OSS 上已有的对象 */
    private static Object addAlbum(Req req) {
        String teacherId = ownTeacherId(req);
        JsonArray albums = req.body.has("albums") && req.body.get("albums").isJsonArray() ? req.body.getAsJsonArray("albums") : new JsonArray();
        if (albums.size() == 0) {
            throw Refusal.of("请选择照片");
        }
        for (JsonElement url : albums) {
            if (!req.server().hasObject(url.getAsString())) {
                throw Refusal.of("照片未上传成功，请重新上传");
            }
        }
        JsonArray all = req.data().list("album");
        int last = 0;
        for (JsonElement e : all) {
            last = Math.max(last, Data.num(e.getAsJsonObject(), "albumId"));
        }
        for (JsonElement url : albums) {
            JsonObject photo = new JsonObject();
            photo.addProperty("albumId", String.valueOf(++last));
            photo.addProperty("teacherId", teacherId);
            photo.addProperty("album", url.getAsString());
            all.add(photo);
        }
        return new Reply("1", "上传成功", null);
    }

    private static Object deleteAlbum(Req req) {
        String teacherId = ownTeacherId(req);
        JsonObject photo = req.data().find("album", "albumId", req.str("albumId"));
        if (photo == null || !teacherId.equals(Data.str(photo, "teacherId"))) {
            throw Refusal.of("照片不存在或已删除");
        }
        req.data().list("album").remove(photo);
        return new Reply("1", "删除成功", null);
    }

    /** 撸分记录，时间新的在前 */
    private static JsonArray durationLog(Req req) {
        String teacherId = ownTeacherId(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().list("durationLog")) {
            if (teacherId.equals(Data.str(e.getAsJsonObject(), "teacherId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Data.str(r, "dateTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject row = r.deepCopy();
            row.remove("teacherId");
            int points = Data.num(r, "duration");
            row.addProperty("duration", (points > 0 ? "+" : "") + points);
            list.add(row);
        }
        return list;
    }

    /** 撸分合计：记录分值之和 */
    private static Object duration(Req req) {
        String teacherId = ownTeacherId(req);
        int total = 0;
        for (JsonElement e : req.data().list("durationLog")) {
            if (teacherId.equals(Data.str(e.getAsJsonObject(), "teacherId"))) {
                total += Data.num(e.getAsJsonObject(), "duration");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("duration", String.valueOf(total));
        return d;
    }

    /** 小私教订单：状态 1 未开始 2 进行中 3 已完成 4 已取消，时间新的在前 */
    private static Object miniOrders(Req req) {
        String teacherId = ownTeacherId(req);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().list("miniOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!teacherId.equals(Data.str(order, "teacherId"))) {
                continue;
            }
            JsonObject member = req.data().member(Data.str(order, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("miniPerName", Data.str(req.data().find("miniCourses", "id", Data.str(order, "miniPerId")), "name"));
            row.addProperty("userName", Data.str(member, "name"));
            row.addProperty("userPhone", Data.str(member, "mobilePhone"));
            row.addProperty("userPic", Data.str(member, "headImg"));
            row.addProperty("evenTime", order.has("evenTime") ? Data.str(order, "evenTime")
                    : format.format(new Date(order.get("callTime").getAsLong())));
            row.addProperty("venueName", order.has("venueName") ? Data.str(order, "venueName") : Data.str(order, "areaName"));
            row.addProperty("status", Data.num(order, "callStatus"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Data.str(r, "evenTime")).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return req.page(list);
    }

    /** 门店是否在该城市（不传城市时为全部城市）与区域（不传区域时为全部区域） */
    private static boolean inPlace(JsonObject store, String cityId, String areaId) {
        return (cityId.isEmpty() || cityId.equals(Data.str(store, "cityId")))
                && (areaId.isEmpty() || areaId.equals(Data.str(store, "areaId")));
    }

    private static int count(Req req, String cityId, String areaId) {
        int n = 0;
        for (JsonElement e : req.data().list("stores")) {
            n += inPlace(e.getAsJsonObject(), cityId, areaId) ? 1 : 0;
        }
        return n;
    }

    private static Object cityList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().list("cities")) {
            JsonObject row = new JsonObject();
            row.addProperty("cityId", Data.str(e.getAsJsonObject(), "cityId"));
            row.addProperty("areaName", Data.str(e.getAsJsonObject(), "name"));
            row.addProperty("areaNum", String.valueOf(count(req, Data.str(e.getAsJsonObject(), "cityId"), "")));
            list.add(row);
        }
        return list;
    }

    private static Object areaList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().list("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (req.str("cityId").isEmpty() || req.str("cityId").equals(Data.str(area, "cityId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("areaId", Data.str(area, "areaId"));
                row.addProperty("areaName", Data.str(area, "areaName"));
                row.addProperty("areaNum", count(req, Data.str(area, "cityId"), Data.str(area, "areaId")));
                list.add(row);
            }
        }
        return list;
    }

    private static JsonObject storeRow(JsonObject store) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "address", "facadeImg", "lat", "lng", "isOpen", "cityId", "cityName"}) {
            row.addProperty(key, Data.str(store, key));
        }
        return row;
    }

    /** 门店列表：传了位置时由近及远 */
    private static Object storeList(Req req) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : req.data().list("stores")) {
            if (inPlace(e.getAsJsonObject(), req.str("cityId"), req.str("areaId"))) {
                stores.add(e.getAsJsonObject());
            }
        }
        if (!req.str("lat").isEmpty() && !req.str("lng").isEmpty()) {
            double lat = Double.parseDouble(req.str("lat"));
            double lng = Double.parseDouble(req.str("lng"));
            stores.sort(Comparator.comparingDouble(s -> Math.hypot(s.get("lat").getAsDouble() - lat,
                    (s.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)))));
        }
        JsonArray list = new JsonArray();
        stores.forEach(s -> list.add(storeRow(s)));
        return req.page(list);
    }

    /** 常去门店：本城市里去过的门店，按次数由多到少 */
    private static Object frequentStores(Req req) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement e : req.data().list("frequentStores")) {
            if (req.str("userId").equals(Data.str(e.getAsJsonObject(), "userId"))) {
                visits.add(e.getAsJsonObject());
            }
        }
        visits.sort(Comparator.comparingInt((JsonObject v) -> Data.num(v, "visits")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject v : visits) {
            JsonObject store = req.data().find("stores", "id", Data.str(v, "storeId"));
            if (store != null && inPlace(store, req.str("cityId"), "")) {
                list.add(storeRow(store));
            }
        }
        return req.page(list);
    }
}
