/*
 * Pairs BaseRespon with one MatchUsersData payload holding both user lists.
 */
package com.ralrozo.coach.respon;

public class MatchUsersRespon extends BaseRespon {
    private MatchUsersData data;

    public MatchUsersData getData() {
        return data;
    }

    public void setData(MatchUsersData data) {
        this.data = data;
    }
}
