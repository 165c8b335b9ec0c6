/*
 * Holds one record keyed by reduceRecordId, with a member's avatar path, nickname, mobile number,
 * a text status and two long time fields. It has only getters and setters, so endmill is never
 * computed from buyTime here and whoever fills the model must set both.
 */
package com.ralrozo.coach.respon;

/**
 * 销课记录；buyTime 为剩余支付秒数，endmill 由本地算出
 */
public class PackageRecordModel {

    private String reduceRecordId;
    private String headImg;
    private String nickName;
    private String mobile;
    private String status;
    /**
     * Both time fields are primitive longs, so an unset value reads as 0, never null, and a caller
     * cannot tell it apart from a real zero.
     */
    private long buyTime;
    private long endmill;

    public String getReduceRecordId() {
        return reduceRecordId;
    }

    public void setReduceRecordId(String reduceRecordId) {
        this.reduceRecordId = reduceRecordId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public long getEndmill() {
        return endmill;
    }

    public void setEndmill(long endmill) {
        this.endmill = endmill;
    }
}
