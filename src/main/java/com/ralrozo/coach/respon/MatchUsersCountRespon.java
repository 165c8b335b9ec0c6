/*
 * Adds one MatchUsersCountData payload to BaseRespon, null until setData is called.
 */
package com.ralrozo.coach.respon;

public class MatchUsersCountRespon extends BaseRespon {
    private MatchUsersCountData data;

    public MatchUsersCountData getData() {
        return data;
    }

    public void setData(MatchUsersCountData data) {
        this.data = data;
    }
}
