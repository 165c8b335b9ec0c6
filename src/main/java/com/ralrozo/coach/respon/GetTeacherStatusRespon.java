/*
 * Adds a GetTeacherStatusData payload to BaseRespon, which stays null until setData stores a
 * reference.
 */
package com.ralrozo.coach.respon;

public class GetTeacherStatusRespon extends BaseRespon {
    private GetTeacherStatusData data;

    public GetTeacherStatusData getData() {
        return data;
    }

    public void setData(GetTeacherStatusData data) {
        this.data = data;
    }
}
