/*
 * Part of the backend replacement (stands in for the app's backend): login by SMS code, logout,
 * the coach's own status, the version check and the door QR code.
 */
package com.ralrozo.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class SessionApi {

    static void register(BackendServer s) {
        s.routes.put("coachLogin/sendLoginSms", SessionApi::sendLoginSms);
        s.routes.put("coachLogin/verifyLoginSms", SessionApi::verifyLoginSms);
        s.routes.put("coachLogin/logOut/v1", SessionApi::logOut);
        s.routes.put("coachLogin/getTeacherStatus", SessionApi::teacherStatus);
        s.routes.put("user/getUserInformation/v1", SessionApi::userInformation);
        s.routes.put("im/getUsersig/v1", SessionApi::usersig);
        s.routes.put("app/chechVersion", SessionApi::checkVersion);
        s.routes.put("doorQrCode/queryQrCode", SessionApi::doorQrCode);
    }

    /** 校验手机号：格式 1\d{10}，且是已开通的教练 */
    private static String phone(Req req) {
        String tel = req.str("tel");
        if (!tel.matches("1\\d{10}")) {
            throw Refusal.of("请输入正确的手机号");
        }
        if (req.data().coachByPhone(tel) == null) {
            throw Refusal.of("该手机号未开通教练账号");
        }
        return tel;
    }

    private static Object sendLoginSms(Req req) {
        String tel = phone(req);
        req.server().sendSms(tel, String.format("%04d", req.server().random.nextInt(10000)));
        return new Reply("1", "验证码已发送", null);
    }

    private static Object verifyLoginSms(Req req) {
        String tel = phone(req);
        String why = req.server().useSms(tel, req.str("code"));
        if (why != null) {
            throw Refusal.of(why);
        }
        JsonObject coach = req.data().coachByPhone(tel);
        JsonObject user = new JsonObject();
        user.addProperty("id", Data.str(coach, "userId"));
        user.addProperty("headImg", Data.str(coach, "headImg"));
        user.addProperty("nickName", Data.str(coach, "nickName"));
        JsonObject d = new JsonObject();
        d.addProperty("token", req.server().newSession(coach));
        d.addProperty("usersig", usersig(coach));
        d.add("user", user);
        d.addProperty("code", true);
        for (String key : new String[]{"teacherId", "sysUserId"}) {
            d.addProperty(key, Data.str(coach, key));
        }
        for (String key : new String[]{"online", "type", "groupClass", "whetherCamp"}) {
            d.addProperty(key, Data.num(coach, key));
        }
        return new Reply("1", "登录成功", d);
    }

    /** 退出登录：token 是当前会话的就作废它 */
    private static Object logOut(Req req) {
        JsonObject coach = req.data().coach();
        String userId = Data.str(coach, "userId");
        if (userId.equals(req.str("userId")) && req.str("token").equals(req.server().token(userId))) {
            req.server().endSession(userId);
        }
        return new Reply("1", "已退出登录", null);
    }

    private static Object teacherStatus(Req req) {
        JsonObject coach = req.coach();
        JsonObject store = req.data().find("stores", "id", Data.str(coach, "storeId"));
        JsonObject d = new JsonObject();
        d.addProperty("title", Data.str(store, "title"));
        return d;
    }

    private static Object userInformation(Req req) {
        JsonObject coach = req.coach();
        JsonObject d = new JsonObject();
        d.addProperty("id", Data.str(coach, "userId"));
        d.addProperty("nickName", Data.str(coach, "nickName"));
        d.addProperty("headImg", Data.str(coach, "headImg"));
        d.addProperty("mobilePhone", Data.str(coach, "phone"));
        return d;
    }

    private static Object usersig(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("usersig", usersig(req.coach()));
        return d;
    }

    /** IM 签名：用户id + 180 天后的过期时间 */
    private static String usersig(JsonObject coach) {
        long expire = System.currentTimeMillis() / 1000 + 180L * 24 * 3600;
        return Base64.getEncoder().encodeToString(("TLS." + Data.str(coach, "userId") + "." + expire).getBytes(StandardCharsets.UTF_8));
    }

    /** 有比请求里更新的版本时给出下载地址；低于 minVersion 时强制更新 */
    private static Object checkVersion(Req req) {
        JsonObject latest = req.data().root().getAsJsonObject("appVersions").getAsJsonObject(req.str("type"));
        if (latest == null) {
            throw Refusal.of("不支持的客户端类型");
        }
        String version = req.str("version");
        if (compareVersions(version, Data.str(latest, "version")) >= 0) {
            return new Reply("1", "已是最新版本", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("version", Data.str(latest, "version"));
        d.addProperty("url", Data.str(latest, "url"));
        d.addProperty("remarks", Data.str(latest, "remarks"));
        d.addProperty("compel", compareVersions(version, Data.str(latest, "minVersion")) < 0 ? 1 : 0);
        return d;
    }

    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int d = Integer.compare(part(pa, i), part(pb, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** 开门二维码：内容带门店、用户、时间和随机数，每次都不同；会话失效时 code 为 "-2" */
    private static Object doorQrCode(Req req) {
        JsonObject coach = req.coach("-2");
        String content = "ralrozo#door#" + Data.str(coach, "storeId") + "#" + Data.str(coach, "userId") + "#"
                + System.currentTimeMillis() / 1000 + "#" + String.format("%06d", req.server().random.nextInt(1000000));
        JsonObject d = new JsonObject();
        d.addProperty("qrCode", QrImage.base64Png(content, 400));
        return d;
    }
}
