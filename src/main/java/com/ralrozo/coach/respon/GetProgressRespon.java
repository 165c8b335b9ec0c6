/*
 * Extends BaseRespon with a list of integers as data.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 可选节数 clperuserpending/getProgress
 */
public class GetProgressRespon extends BaseRespon {

    /**
     * Entries are boxed, so unboxing a null entry into an int throws NullPointerException.
     */
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
