/*
 * Holds two separate lists of MatchUsersModel, matchFishUsers and matchUsers, sharing one element
 * type.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class MatchUsersData {
    /**
     * The lists are independent: nothing stops an entry appearing in both, and either list may be
     * null while the other is set.
     */
    private List<MatchUsersModel> matchFishUsers;
    private List<MatchUsersModel> matchUsers;

    public List<MatchUsersModel> getMatchFishUsers() {
        return matchFishUsers;
    }

    public void setMatchFishUsers(List<MatchUsersModel> matchFishUsers) {
        this.matchFishUsers = matchFishUsers;
    }

    public List<MatchUsersModel> getMatchUsers() {
        return matchUsers;
    }

    public void setMatchUsers(List<MatchUsersModel> matchUsers) {
        this.matchUsers = matchUsers;
    }
}
