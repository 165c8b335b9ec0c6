/*
 * Holds a list of GetUserNewsByGroupModel entries on top of BaseRespon; setData keeps the passed
 * list itself, so later edits to it show through.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetUserNewsByGroupV2Respon extends BaseRespon {
    private List<GetUserNewsByGroupModel> data;

    public List<GetUserNewsByGroupModel> getData() {
        return data;
    }

    public void setData(List<GetUserNewsByGroupModel> data) {
        this.data = data;
    }
}
