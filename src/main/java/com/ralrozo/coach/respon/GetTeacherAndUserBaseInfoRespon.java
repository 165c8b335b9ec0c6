/*
 * Attaches one GetTeacherAndUserBaseInfoData payload to BaseRespon; getData returns null until
 * setData has been called.
 */
package com.ralrozo.coach.respon;

public class GetTeacherAndUserBaseInfoRespon extends BaseRespon {
    private GetTeacherAndUserBaseInfoData data;

    public GetTeacherAndUserBaseInfoData getData() {
        return data;
    }

    public void setData(GetTeacherAndUserBaseInfoData data) {
        this.data = data;
    }
}
