/*
 * Response whose data is a list of ClperactionsGetModel items, on top of BaseRespon's code and
 * message.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class ClperactionsGetRespon extends BaseRespon {

    private List<ClperactionsGetModel> data;

    public List<ClperactionsGetModel> getData() {
        return data;
    }

    public void setData(List<ClperactionsGetModel> data) {
        this.data = data;
    }
}
