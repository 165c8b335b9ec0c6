/*
 * Holds two independent int counts, commonUserCount and fishUserCount, each 0 when unset.
 */
package com.ralrozo.coach.respon;

public class MatchUsersCountData {
    /**
     * Nothing links these counts to the sizes of the two lists in MatchUsersData, so they can
     * differ.
     */
    private int commonUserCount;
    private int fishUserCount;

    public int getCommonUserCount() {
        return commonUserCount;
    }

    public void setCommonUserCount(int commonUserCount) {
        this.commonUserCount = commonUserCount;
    }

    public int getFishUserCount() {
        return fishUserCount;
    }

    public void setFishUserCount(int fishUserCount) {
        this.fishUserCount = fishUserCount;
    }
}
