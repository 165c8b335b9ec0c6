/*
 * Adds one GetScheduleByMessageData payload to BaseRespon; data stays null until setData stores a
 * reference, which getData then returns unchanged.
 */
package com.ralrozo.coach.respon;

/**
 * 根据信息ID查询信息内容 getScheduleByMessage
 */

public class GetScheduleByMessageRespon extends BaseRespon {
    private GetScheduleByMessageData data;

    public GetScheduleByMessageData getData() {
        return data;
    }

    public void setData(GetScheduleByMessageData data) {
        this.data = data;
    }
}
