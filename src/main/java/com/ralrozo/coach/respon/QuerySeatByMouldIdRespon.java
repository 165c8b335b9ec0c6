/*
 * Response wrapping QuerySeatByMouldIdData; seats are reached through getData, then
 * getSeatDetails, then each inner list.
 */
package com.ralrozo.coach.respon;

/***
 * 根据 课表ID查询，座位、用户 信息
 * querySeatByMouldId
 */

public class QuerySeatByMouldIdRespon extends BaseRespon {
    private QuerySeatByMouldIdData data;

    public QuerySeatByMouldIdData getData() {
        return data;
    }

    public void setData(QuerySeatByMouldIdData data) {
        this.data = data;
    }
}
