/*
 * Extends BaseRespon with a data list of StoreModel entries. The list is null until set, and all
 * other response fields come from the parent.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 门店列表 scheduleLesson/queryStoreList/v2、scheduleLesson/resortVenue
 */
public class QueryStoreListV1 extends BaseRespon {

    private List<StoreModel> data;

    public List<StoreModel> getData() {
        return data;
    }

    public void setData(List<StoreModel> data) {
        this.data = data;
    }
}
