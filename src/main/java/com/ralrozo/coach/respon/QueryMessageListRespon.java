/*
 * Adds one QueryMessageListData payload to BaseRespon; getData returns null until setData stores a
 * reference.
 */
package com.ralrozo.coach.respon;

/**
 * 查询客户留言记录  queryMessageList
 */

public class QueryMessageListRespon extends BaseRespon {
    private QueryMessageListData data;

    public QueryMessageListData getData() {
        return data;
    }

    public void setData(QueryMessageListData data) {
        this.data = data;
    }
}
