/*
 * Extends BaseRespon with a list of StoreTitle entries, null rather than empty until setData runs.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 场馆和教练课包
 */

public class QueryStoreAreaListV1 extends BaseRespon {
    private List<StoreTitle> data;

    public List<StoreTitle> getData() {
        return data;
    }

    public void setData(List<StoreTitle> data) {
        this.data = data;
    }
}
