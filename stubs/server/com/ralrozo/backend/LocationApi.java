/*
 * Part of the backend replacement (stands in for the app's backend): the coach's position as the
 * app's location service reports it; the last report is kept on the coach's record ("location").
 */
package com.ralrozo.backend;

import com.google.gson.JsonObject;

class LocationApi {

    static void register(BackendServer s) {
        s.routes.put("location/putLocation/v1", LocationApi::putLocation);
    }

    /** 上报位置：userId 须是登录的教练，经纬度须在有效范围内 */
    private static Object putLocation(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "userId").equals(req.str("userId"))) {
            throw Refusal.of("用户信息不一致");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.str("latitude"));
            lng = Double.parseDouble(req.str("longitude"));
        } catch (NumberFormatException e) {
            throw Refusal.of("位置信息错误");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw Refusal.of("位置信息错误");
        }
        JsonObject location = new JsonObject();
        location.addProperty("latitude", lat);
        location.addProperty("longitude", lng);
        location.addProperty("time", System.currentTimeMillis());
        coach.add("location", location);
        return null;
    }
}
