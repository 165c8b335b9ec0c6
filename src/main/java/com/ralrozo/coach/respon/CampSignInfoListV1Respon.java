/*
 * Response whose data is a list of CampSignInfoModel rows, added to BaseRespon's code, message and
 * success check.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class CampSignInfoListV1Respon extends BaseRespon {

    private List<CampSignInfoModel> data;


    public List<CampSignInfoModel> getData() {
        return data;
    }

    public void setData(List<CampSignInfoModel> data) {
        this.data = data;
    }
}
