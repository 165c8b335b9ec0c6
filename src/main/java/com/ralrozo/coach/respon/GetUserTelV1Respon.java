/*
 * Pairs BaseRespon with a single GetUserTelV1Data payload, null until set.
 */
package com.ralrozo.coach.respon;

public class GetUserTelV1Respon extends BaseRespon {
    private GetUserTelV1Data data;

    public GetUserTelV1Data getData() {
        return data;
    }

    public void setData(GetUserTelV1Data data) {
        this.data = data;
    }
}
