/*
 * Response whose data is a single string, read as "" when absent.
 */
package com.ralrozo.coach.respon;

public class DataStringRespon extends BaseRespon {

    private String data;

    /**
     * A null data reads as "", so callers can call string methods on it without a null check.
     */
    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
