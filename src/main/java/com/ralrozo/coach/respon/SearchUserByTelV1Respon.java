/*
 * Adds one SearchUserByTelV1Data payload to BaseRespon, null until setData is called.
 */
package com.ralrozo.coach.respon;

public class SearchUserByTelV1Respon extends BaseRespon {
    private SearchUserByTelV1Data data;

    public SearchUserByTelV1Data getData() {
        return data;
    }

    public void setData(SearchUserByTelV1Data data) {
        this.data = data;
    }
}
