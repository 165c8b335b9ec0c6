/*
 * Holds reduceRecordId, coachCoupon and shareImg as three independent strings with no format
 * check.
 */
package com.ralrozo.coach.respon;

public class SaveReducePackageRecordData {
    /**
     * reduceRecordId is a string, so ids compare with equals, not ==; any one field may be null
     * while the others are set.
     */
    private String reduceRecordId;
    private String coachCoupon;
    private String shareImg;

    public String getReduceRecordId() {
        return reduceRecordId;
    }

    public void setReduceRecordId(String reduceRecordId) {
        this.reduceRecordId = reduceRecordId;
    }

    public String getCoachCoupon() {
        return coachCoupon;
    }

    public void setCoachCoupon(String coachCoupon) {
        this.coachCoupon = coachCoupon;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
