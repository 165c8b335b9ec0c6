/*
 * City list response: BaseRespon's code and message plus a list of CityListModel items.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class CityListRespon extends BaseRespon {

    private List<CityListModel> data;

    public List<CityListModel> getData() {
        return data;
    }

    public void setData(List<CityListModel> data) {
        this.data = data;
    }
}
