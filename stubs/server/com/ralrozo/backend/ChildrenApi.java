/*
 * Part of the backend replacement (stands in for the app's backend): parent-child venue entry and
 * exit, i.e. the nearest venue, the children's camps in a venue, the children in it, a parent's
 * children, the parent-child QR codes and the children's photos.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ChildrenApi {

    static void register(BackendServer s) {
        s.data().load("children.json");
        s.routes.put("scheduleLesson/getRecentlyVenue/v1", ChildrenApi::recentlyVenue);
        s.routes.put("children/getCampInList", ChildrenApi::campInList);
        s.routes.put("children/getInVenueChildren", ChildrenApi::inVenueChildren);
        s.routes.put("children/getChildrenCodeList", ChildrenApi::childrenCodeList);
        s.routes.put("children/getChildList", ChildrenApi::childList);
        s.routes.put("children/getChildCode", ChildrenApi::childCode);
        s.routes.put("children/resetChildCode", ChildrenApi::resetChildCode);
        s.routes.put("children/addChildPhoto", ChildrenApi::addChildPhoto);
    }

    /** 在馆孩子数放在 code 旁边（顶层），孩子列表在 data */
    static class InVenueReply extends Reply {
        final String inNum;

        InVenueReply(JsonArray children) {
            super("1", "操作成功", children);
            inNum = String.valueOf(children.size());
        }
    }

    /** 离请求坐标最近的门店（该接口只带 userId，不带 token） */
    private static Object recentlyVenue(Req req) {
        if (!Data.str(req.data().coach(), "userId").equals(req.str("userId"))) {
            throw Refusal.of("用户信息不存在");
        }
        double lat = Double.parseDouble(req.str("latitude"));
        double lng = Double.parseDouble(req.str("longitude"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : req.data().list("stores")) {
            JsonObject store = e.getAsJsonObject();
            double dLat = store.get("lat").getAsDouble() - lat;
            double dLng = (store.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                best = store;
                bestDistance = distance;
            }
        }
        if (best == null) {
            throw Refusal.of("附近没有门店");
        }
        JsonObject venue = new JsonObject();
        for (String key : new String[]{"id", "title", "cityId", "cityName", "lat", "lng"}) {
            venue.addProperty(key, Data.str(best, key));
        }
        JsonObject d = new JsonObject();
        d.add("clVenue", venue);
        return d;
    }

    private static Object campInList(Req req) {
        req.coach();
        String venueId = req.str("venueId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data().list("childCamps")) {
            JsonObject camp = e.getAsJsonObject();
            if (!venueId.equals(Data.str(camp, "venueId"))) {
                continue;
            }
            int in = 0;
            for (JsonElement id : camp.getAsJsonArray("children")) {
                if (venueId.equals(Data.str(req.data().find("children", "childId", id.getAsString()), "inVenueId"))) {
                    in++;
                }
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"scheduleId", "campName", "venueName", "startTime", "endTime"}) {
                row.addProperty(key, Data.str(camp, key));
            }
            row.addProperty("inNum", String.valueOf(in));
            row.addProperty("allNum", String.valueOf(camp.getAsJsonArray("children").size()));
            rows.add(row);
        }
        return rows;
    }

    private static Object inVenueChildren(Req req) {
        req.coach();
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data().list("children")) {
            if (req.str("venueId").equals(Data.str(e.getAsJsonObject(), "inVenueId"))) {
                rows.add(model(e.getAsJsonObject()));
            }
        }
        return new InVenueReply(rows);
    }

    private static Object childrenCodeList(Req req) {
        req.coach();
        JsonObject camp = req.data().find("childCamps", "scheduleId", req.str("scheduleId"));
        if (camp == null) {
            throw Refusal.of("营地信息不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : camp.getAsJsonArray("children")) {
            rows.add(model(req.data().find("children", "childId", id.getAsString())));
        }
        return rows;
    }

    /** 家长手机号下的孩子 */
    private static Object childList(Req req) {
        req.coach();
        String mobile = req.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw Refusal.of("请输入正确的手机号");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data().list("children")) {
            if (mobile.equals(Data.str(e.getAsJsonObject(), "mobile"))) {
                rows.add(model(e.getAsJsonObject()));
            }
        }
        return rows;
    }

    private static JsonObject model(JsonObject child) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"childId", "name", "headImg", "photo", "sex", "age", "mobile", "stayFlag"}) {
            m.addProperty(key, Data.str(child, key));
        }
        return m;
    }

    private static JsonObject child(Req req) {
        req.coach();
        JsonObject child = req.data().find("children", "childId", req.str("childId"));
        if (child == null) {
            throw Refusal.of("孩子信息不存在");
        }
        return child;
    }

    /** 亲子码：内容为孩子id加随机码，重置前不变 */
    private static Object childCode(Req req) {
        JsonObject child = child(req);
        if (Data.str(child, "code").isEmpty()) {
            newCode(req, child);
        }
        return qrCode(child);
    }

    private static Object resetChildCode(Req req) {
        JsonObject child = child(req);
        newCode(req, child);
        return qrCode(child);
    }

    private static void newCode(Req req, JsonObject child) {
        child.addProperty("code", String.format("%08d", req.server().random.nextInt(100000000)));
    }

    private static JsonObject qrCode(JsonObject child) {
        JsonObject d = new JsonObject();
        d.addProperty("qrCode", QrImage.base64Png("ralrozo#child#" + Data.str(child, "childId") + "#" + Data.str(child, "code"), 400));
        return d;
    }

    private static Object addChildPhoto(Req req) {
        JsonObject child = child(req);
        if (req.str("photo").isEmpty()) {
            throw Refusal.of("请先上传照片");
        }
        child.addProperty("photo", req.str("photo"));
        return new Reply("1", "照片已更新", null);
    }
}
