/*
 * Part of the backend replacement (stands in for the app's backend): private-training package
 * sales (the seller status, the sales QR code and packages, binding a member by scanning), the
 * unlimited-appointment members and the package price reductions with their records.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SaleApi {
    /** 减价记录的支付时限 */
    static final int PAY_MINUTES = 30;

    static void register(BackendServer s) {
        s.data().load("sale.json");
        for (JsonElement e : s.data().list("reduceRecords")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("payUntil", System.currentTimeMillis() / 1000 + Data.num(r, "payMinutes") * 60L);
        }
        s.routes.put("packagesale/verifySaleTeacherStatus", SaleApi::status);
        s.routes.put("packagesale/getSaleTeacherInfo", SaleApi::teacherInfo);
        s.routes.put("packagesale/getSaleQrCode", req -> QrImage.base64Png("https://h5.app.example/sale?teacherId=" + Data.str(req.coach(), "teacherId"), 300));
        s.routes.put("packagesale/queryCoursePackageType", SaleApi::packageTypes);
        s.routes.put("packagesale/getPackageList", SaleApi::packages);
        s.routes.put("binduser/getTeacherAndUserBaseInfo", req -> scanned(req, req.str("qrCodeData").replaceFirst("^ralrozo002001#", "")));
        s.routes.put("binduser/getTeacherAndUserBaseInfoFromApp", req -> scanned(req, req.str("qrCodeData")));
        s.routes.put("binduser/bindUser", SaleApi::bindUser);
        s.routes.put("clperuserpending/getUnLimitList", SaleApi::unlimitedList);
        s.routes.put("clperuserpending/unLimitInsert", SaleApi::unlimitedInsert);
        s.routes.put("clperuserpending/unLimitDelete", SaleApi::unlimitedDelete);
        s.routes.put("packageReduce/getTeacherInfo", SaleApi::reduceTeacher);
        s.routes.put("packageReduce/getCoursePackageList", SaleApi::reducePackages);
        s.routes.put("packageReduce/getPerUserList", SaleApi::perUsers);
        s.routes.put("packageReduce/saveReducePackageRecord", SaleApi::saveRecord);
        s.routes.put("packageReduce/getPackageRecordList", SaleApi::records);
        s.routes.put("packageReduce/getCoursePackage", SaleApi::recordPackage);
    }

    private static boolean own(JsonObject coach, JsonElement e) {
        return Data.str(coach, "teacherId").equals(Data.str(e.getAsJsonObject(), "teacherId"));
    }

    private static JsonObject member(Req req, String id) {
        JsonObject member = req.data().member(id);
        if (member == null) {
            throw Refusal.of("会员不存在");
        }
        return member;
    }

    /** 销售认证状态：1 可销售，2 已不是私教，其他 未认证 */
    private static Object status(Req req) {
        JsonObject coach = req.coach();
        JsonObject teacher = req.data().root().getAsJsonObject("saleTeacher");
        JsonObject per = new JsonObject();
        per.addProperty("status", own(coach, teacher) ? Data.str(teacher, "status") : "0");
        JsonObject d = new JsonObject();
        d.add("per", per);
        return d;
    }

    private static Object teacherInfo(Req req) {
        JsonObject coach = req.coach();
        JsonObject d = new JsonObject();
        d.addProperty("headPic", Data.str(coach, "headImg"));
        d.addProperty("name", Data.str(coach, "nickName"));
        d.addProperty("venueName", Data.str(req.data().find("stores", "id", Data.str(coach, "storeId")), "title"));
        d.addProperty("mobilePhone", Data.str(coach, "phone"));
        return d;
    }

    private static Object packageTypes(Req req) {
        req.coach();
        JsonArray types = req.data().list("salePackageTypes");
        JsonObject d = new JsonObject();
        d.addProperty("count", req.data().list("salePackages").size());
        d.add("coursePackageList", types);
        return d;
    }

    private static Object packages(Req req) {
        req.coach();
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().list("salePackages")) {
            if (req.str("packageDes").equals(Data.str(e.getAsJsonObject(), "packageDes"))) {
                list.add(e);
            }
        }
        JsonObject d = new JsonObject();
        d.add("coursePackage", list);
        return d;
    }

    /** 会员二维码的内容是会员 id */
    private static Object scanned(Req req, String memberId) {
        JsonObject coach = req.coach();
        JsonObject member = req.data().member(memberId);
        if (member == null) {
            throw Refusal.of("无效的会员二维码");
        }
        JsonObject d = new JsonObject();
        d.addProperty("teacherHeadPic", Data.str(coach, "headImg"));
        d.addProperty("teacherName", Data.str(coach, "nickName"));
        d.addProperty("teacherSysUserId", Data.str(coach, "sysUserId"));
        d.addProperty("userHeadPic", Data.str(member, "headImg"));
        d.addProperty("userNickName", Data.str(member, "nickName"));
        d.addProperty("userId", Data.str(member, "id"));
        return d;
    }

    private static Object bindUser(Req req) {
        JsonObject coach = req.coach();
        String memberId = Data.str(member(req, req.str("appUserId")), "id");
        JsonObject binding = req.data().find("saleBindings", "memberId", memberId);
        if (binding != null) {
            throw Refusal.of(own(coach, binding) ? "该会员已绑定您" : "该会员已绑定其他销售");
        }
        binding = new JsonObject();
        binding.addProperty("teacherId", Data.str(coach, "teacherId"));
        binding.addProperty("memberId", memberId);
        req.data().list("saleBindings").add(binding);
        return new Reply("1", "绑定成功", null);
    }

    private static JsonObject ownUnlimited(Req req, JsonObject coach, String memberId) {
        for (JsonElement e : req.data().list("unlimitedMembers")) {
            if (own(coach, e) && memberId.equals(Data.str(e.getAsJsonObject(), "memberId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object unlimitedList(Req req) {
        JsonObject coach = req.coach();
        JsonArray all = new JsonArray();
        for (JsonElement e : req.data().list("unlimitedMembers")) {
            if (own(coach, e)) {
                JsonObject m = req.data().member(Data.str(e.getAsJsonObject(), "memberId"));
                JsonObject u = new JsonObject();
                u.addProperty("userId", Data.str(m, "id"));
                u.addProperty("headImg", Data.str(m, "headImg"));
                u.addProperty("name", Data.str(m, "name"));
                u.addProperty("nickName", Data.str(m, "nickName"));
                u.addProperty("phone", Data.str(m, "mobilePhone"));
                u.addProperty("sex", "1".equals(Data.str(m, "sex")) ? "男" : "女");
                all.add(u);
            }
        }
        return req.page(all);
    }

    private static Object unlimitedInsert(Req req) {
        JsonObject coach = req.coach();
        String memberId = Data.str(member(req, req.str("userId")), "id");
        if (ownUnlimited(req, coach, memberId) != null) {
            throw Refusal.of("该会员已是无限预约会员");
        }
        JsonObject u = new JsonObject();
        u.addProperty("teacherId", Data.str(coach, "teacherId"));
        u.addProperty("memberId", memberId);
        req.data().list("unlimitedMembers").add(u);
        return new Reply("1", "添加成功", null);
    }

    private static Object unlimitedDelete(Req req) {
        JsonObject u = ownUnlimited(req, req.coach(), req.str("userId"));
        if (u == null) {
            throw Refusal.of("该会员不是无限预约会员");
        }
        req.data().list("unlimitedMembers").remove(u);
        return new Reply("1", "删除成功", null);
    }

    /** packageReduce 的调用按 sysUserId 认教练 */
    private static JsonObject reduceCoach(Req req) {
        JsonObject coach = req.coach();
        if (!Data.str(coach, "sysUserId").equals(req.str("sysUserId"))) {
            throw Refusal.of("教练信息不存在");
        }
        return coach;
    }

    private static Object reduceTeacher(Req req) {
        JsonObject coach = reduceCoach(req);
        JsonObject d = new JsonObject();
        d.addProperty("pic", Data.str(coach, "headImg"));
        d.addProperty("name", Data.str(coach, "nickName"));
        d.addProperty("price", Data.str(req.data().root().getAsJsonObject("saleTeacher"), "price"));
        return d;
    }

    private static Object reducePackages(Req req) {
        JsonObject coach = reduceCoach(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().list("reducePackages")) {
            if (own(coach, e)) {
                list.add(e);
            }
        }
        return list;
    }

    /** 按手机号或姓名/昵称搜索会员 */
    private static Object perUsers(Req req) {
        reduceCoach(req);
        String key = req.str("phoneOrName").trim();
        JsonArray all = new JsonArray();
        for (JsonElement e : req.data().list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (Data.str(m, "mobilePhone").contains(key) || Data.str(m, "name").contains(key) || Data.str(m, "nickName").contains(key)) {
                JsonObject u = new JsonObject();
                u.addProperty("id", Data.str(m, "id"));
                u.addProperty("headImg", Data.str(m, "headImg"));
                u.addProperty("nickName", Data.str(m, "nickName"));
                u.addProperty("mobile", Data.str(m, "mobilePhone"));
                all.add(u);
            }
        }
        return req.page(all);
    }

    private static JsonObject reducePackage(Req req, JsonObject coach, String id) {
        JsonObject p = req.data().find("reducePackages", "coursePackageId", id);
        if (p == null || !own(coach, p)) {
            throw Refusal.of("课包不存在");
        }
        return p;
    }

    private static Object saveRecord(Req req) {
        JsonObject coach = reduceCoach(req);
        JsonObject member = member(req, req.str("userId"));
        JsonObject p = reducePackage(req, coach, req.str("coursePackageId"));
        JsonObject r = new JsonObject();
        String id = "r" + (req.data().list("reduceRecords").size() + 1);
        r.addProperty("reduceRecordId", id);
        r.addProperty("teacherId", Data.str(coach, "teacherId"));
        r.addProperty("userId", Data.str(member, "id"));
        r.addProperty("nickName", req.str("nickName"));
        r.addProperty("mobile", req.str("mobile"));
        r.addProperty("headImg", req.str("headImg"));
        r.addProperty("coursePackageId", Data.str(p, "coursePackageId"));
        r.addProperty("status", "2");
        r.addProperty("payUntil", System.currentTimeMillis() / 1000 + PAY_MINUTES * 60L);
        req.data().list("reduceRecords").add(r);
        JsonObject d = new JsonObject();
        d.addProperty("reduceRecordId", id);
        d.addProperty("coachCoupon", Data.str(coach, "nickName") + "教练送你" + Data.str(p, "desTag") + "：" + Data.str(p, "packageInfo"));
        d.addProperty("shareImg", "data:image/png;base64," + QrImage.base64Png("pages/activity/priCoach/index?reduceRecordId=" + id, 200));
        return d;
    }

    /** 最新的在前；buyTime 是剩余的支付秒数，过期未付的是 0（未购买） */
    private static Object records(Req req) {
        JsonObject coach = reduceCoach(req);
        long now = System.currentTimeMillis() / 1000;
        JsonArray all = new JsonArray();
        JsonArray list = req.data().list("reduceRecords");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (own(coach, list.get(i))) {
                JsonObject r = list.get(i).getAsJsonObject().deepCopy();
                long left = Math.max(0, r.get("payUntil").getAsLong() - now);
                if ("2".equals(Data.str(r, "status"))) {
                    r.addProperty("status", left > 0 ? "2" : "0");
                    r.addProperty("buyTime", left);
                }
                all.add(r);
            }
        }
        return req.page(all);
    }

    private static Object recordPackage(Req req) {
        JsonObject coach = reduceCoach(req);
        JsonObject r = req.data().find("reduceRecords", "reduceRecordId", req.str("reduceRecordId"));
        if (r == null || !own(coach, r)) {
            throw Refusal.of("记录不存在");
        }
        return reducePackage(req, coach, Data.str(r, "coursePackageId"));
    }
}
