/*
 * Carries one order's display data: an item name, the buyer's name, phone and picture, a time, a
 * venue name and an int status. Every value except status is a string, and nothing here formats or
 * validates it.
 */
package com.ralrozo.coach.respon;

/**
 * 微私教订单
 */
public class MiniOrderModel {

    private String miniPerName;
    private String userName;
    private String userPhone;
    private String userPic;
    /**
     * The time is kept as whatever text was set, so any date arithmetic needs the caller to parse
     * it first.
     */
    private String evenTime;
    private String venueName;
    /**
     * The status is an int, so it reads as 0 until it is set.
     */
    private int status;

    public String getMiniPerName() {
        return miniPerName;
    }

    public void setMiniPerName(String miniPerName) {
        this.miniPerName = miniPerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getEvenTime() {
        return evenTime;
    }

    public void setEvenTime(String evenTime) {
        this.evenTime = evenTime;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
