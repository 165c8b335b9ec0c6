/*
 * Response whose data is a ModifyGroupBaseInfoV1Data, so BaseRespon members appear both here and
 * inside the payload.
 */
package com.ralrozo.coach.respon;

/**
 * 修改群主接口  modifyGroupBaseInfoV1
 */

public class ModifyGroupBaseInfoV1Respon extends BaseRespon {
    private ModifyGroupBaseInfoV1Data data;

    public ModifyGroupBaseInfoV1Data getData() {
        return data;
    }

    public void setData(ModifyGroupBaseInfoV1Data data) {
        this.data = data;
    }
}
