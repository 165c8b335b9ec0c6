/*
 * Groups an order count with a list of UserAccountModel orders as one Serializable payload.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;
import java.util.List;

public class GetUserAccountV1OrderList implements Serializable {
    /**
     * count is a string set separately from orderList, so it need not equal the list's size and
     * must be parsed before any arithmetic.
     */
    private String count;
    private List<UserAccountModel> orderList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<UserAccountModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UserAccountModel> orderList) {
        this.orderList = orderList;
    }
}
