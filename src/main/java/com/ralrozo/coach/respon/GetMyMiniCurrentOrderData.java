/*
 * Holds the coach's current mini private lesson order: status, order and call ids, the member's
 * id, phone, nickname and picture, the lesson and area names, and two timing values. Every field
 * is a String, so statuses and times stay in the form they arrive in.
 */
package com.ralrozo.coach.respon;

/**
 * 当前微私教订单，callStatus 1 未开始 2 上课中
 */
public class GetMyMiniCurrentOrderData {

    /**
     * callStatus is text, so compare it with "1" or "2" using equals; == on strings compares
     * references, and an unset value is null.
     */
    private String callStatus;
    /**
     * miniPerId and callId are separate ids; neither setter fills the other.
     */
    private String miniPerId;
    private String callId;
    private String userId;
    private String userPhone;
    /**
     * latencyTime and timeRemaining are text; parse them before doing arithmetic, for example "90"
     * gives 90, while null or "" makes Integer.parseInt throw.
     */
    private String latencyTime;
    private String timeRemaining;
    private String nickName;
    private String miniPerName;
    private String areaName;
    private String userPic;

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getMiniPerId() {
        return miniPerId;
    }

    public void setMiniPerId(String miniPerId) {
        this.miniPerId = miniPerId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getLatencyTime() {
        return latencyTime;
    }

    public void setLatencyTime(String latencyTime) {
        this.latencyTime = latencyTime;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMiniPerName() {
        return miniPerName;
    }

    public void setMiniPerName(String miniPerName) {
        this.miniPerName = miniPerName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
