/*
 * Plain holder for one service remark with its return date and update date, all three kept as
 * independent strings.
 */
package com.ralrozo.coach.respon;

public class GetServiceRemarkModel {
    /**
     * Both dates are strings with no format check, so ordering or comparing them depends entirely
     * on whatever text the producer supplied.
     */
    private String returnDate;
    private String serviceRemark;
    private String updateDate;

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
