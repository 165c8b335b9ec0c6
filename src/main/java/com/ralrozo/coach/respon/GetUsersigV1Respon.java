/*
 * Pairs BaseRespon with a single GetUsersigV1Data payload, null until set.
 */
package com.ralrozo.coach.respon;

public class GetUsersigV1Respon extends BaseRespon {
    private GetUsersigV1Data data;

    public GetUsersigV1Data getData() {
        return data;
    }

    public void setData(GetUsersigV1Data data) {
        this.data = data;
    }
}
