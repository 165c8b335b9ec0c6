/*
 * Adds a list of UserInfo as data to BaseRespon; ClassUserRefundSituationV1Respon,
 * GetPerUserListRespon and GetUnLimitListRespon add nothing and reuse this field.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 团课上课学员 coachSchedule/classUserSituation/v1
 */
public class ClassUserSituationV1Respon extends BaseRespon {

    private List<UserInfo> data;

    public List<UserInfo> getData() {
        return data;
    }

    public void setData(List<UserInfo> data) {
        this.data = data;
    }
}
