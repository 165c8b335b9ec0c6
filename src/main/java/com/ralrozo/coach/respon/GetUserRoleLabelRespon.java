/*
 * Wraps one GetUserRoleLabelData payload with BaseRespon; data is null until setData stores a
 * reference.
 */
package com.ralrozo.coach.respon;

/**
 * 根据用户ID和标签类型获取标签信息 getUserRoleLabel
 */

public class GetUserRoleLabelRespon extends BaseRespon {
    private GetUserRoleLabelData data;

    public GetUserRoleLabelData getData() {
        return data;
    }

    public void setData(GetUserRoleLabelData data) {
        this.data = data;
    }
}
