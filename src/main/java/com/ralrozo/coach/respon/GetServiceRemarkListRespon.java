/*
 * Carries a list of GetServiceRemarkModel entries on top of BaseRespon; the list is null, not
 * empty, until setData assigns one.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetServiceRemarkListRespon extends BaseRespon {
    private List<GetServiceRemarkModel> data;

    public List<GetServiceRemarkModel> getData() {
        return data;
    }

    public void setData(List<GetServiceRemarkModel> data) {
        this.data = data;
    }
}
