/*
 * Holds a double cost, an int seat limit and seat details as a list of lists of SeatAndUser.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class QuerySeatByMouldIdData {
    private double cost;
    private int limitSeatNum;
    /**
     * Inner lists may differ in length, and nothing ties their total to limitSeatNum: a 2-by-3
     * grid of 6 entries can sit beside a limit of 4.
     */
    private List<List<SeatAndUser>> seatDetails;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getLimitSeatNum() {
        return limitSeatNum;
    }

    public void setLimitSeatNum(int limitSeatNum) {
        this.limitSeatNum = limitSeatNum;
    }

    public List<List<SeatAndUser>> getSeatDetails() {
        return seatDetails;
    }

    public void setSeatDetails(List<List<SeatAndUser>> seatDetails) {
        this.seatDetails = seatDetails;
    }
}
