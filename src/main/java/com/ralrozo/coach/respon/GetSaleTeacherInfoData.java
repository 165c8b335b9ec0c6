/*
 * Holds a promoting coach's head picture, name, venue and mobile phone, all as text.
 */
package com.ralrozo.coach.respon;

/**
 * 推广教练信息
 */
public class GetSaleTeacherInfoData {

    /**
     * Each field is null until set and none is checked here, so display code must handle null and
     * empty text.
     */
    private String headPic;
    private String name;
    private String venueName;
    private String mobilePhone;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
