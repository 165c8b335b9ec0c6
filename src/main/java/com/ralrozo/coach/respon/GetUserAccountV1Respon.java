/*
 * Response type whose data is a GetUserAccountV1OrderList, combining that count and order list
 * with BaseRespon.
 */
package com.ralrozo.coach.respon;

public class GetUserAccountV1Respon extends BaseRespon {
    private GetUserAccountV1OrderList data;

    public GetUserAccountV1OrderList getData() {
        return data;
    }

    public void setData(GetUserAccountV1OrderList data) {
        this.data = data;
    }
}
