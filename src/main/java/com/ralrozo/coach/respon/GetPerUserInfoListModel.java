/*
 * Holds one private-lesson member: id, head image, nickname and mobile phone, all as text and all
 * null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 私教会员
 */
public class GetPerUserInfoListModel {

    private String id;
    private String headImg;
    private String nickName;
    /**
     * mobilePhone is a String, so leading zeros and any plus sign are kept as given; none of the
     * fields is validated here.
     */
    private String mobilePhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
