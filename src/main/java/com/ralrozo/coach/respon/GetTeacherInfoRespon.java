/*
 * Wraps one GetTeacherInfoData payload with BaseRespon; the setter stores the caller's reference
 * unchanged.
 */
package com.ralrozo.coach.respon;

public class GetTeacherInfoRespon extends BaseRespon {

    private GetTeacherInfoData data;

    public GetTeacherInfoData getData() {
        return data;
    }

    public void setData(GetTeacherInfoData data) {
        this.data = data;
    }

}
