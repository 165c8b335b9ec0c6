/*
 * Holds a scheduling confirmation's status code with its expiry and update times as text.
 */
package com.ralrozo.coach.respon;

/**
 * 排课确认单，status 1 待确认 2 已确认 3 已过期 4 已失效
 */
public class ConfirmationModel {

    /**
     * An unset status reads 0, which is none of the codes 1 to 4, so a check such as status == 1
     * is false for it.
     */
    private int status;
    private String expireTime;
    private String updateDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
