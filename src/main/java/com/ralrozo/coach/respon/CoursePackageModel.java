/*
 * Selectable course package entry holding ids, a description tag, package info, price text, a
 * validity date and a voucher id. All are strings passed through without parsing or checks.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

public class CoursePackageModel extends SSelectable {

    private String coursePackageId;
    private String desTag;
    private String packageInfo;
    private String teacherId;
    /**
     * Price is kept as a String, so no arithmetic or rounding happens here and text such as
     * "99.00" stays as given. totalPriceDes is a separate text field that is not derived from it.
     */
    private String totalPrice;
    private String totalPriceDes;
    /**
     * Kept as text. No date parsing or expiry check happens in this class.
     */
    private String validDate;
    /**
     * May be null when no voucher value was set, and getters return it unchanged.
     */
    private String voucherId;

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public String getDesTag() {
        return desTag;
    }

    public void setDesTag(String desTag) {
        this.desTag = desTag;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceDes() {
        return totalPriceDes;
    }

    public void setTotalPriceDes(String totalPriceDes) {
        this.totalPriceDes = totalPriceDes;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
