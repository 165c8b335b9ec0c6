/*
 * Response whose data is a ServiceRecordData; the records sit one level deeper, under
 * getServiceRecords.
 */
package com.ralrozo.coach.respon;

public class ServicedRecordRespon extends BaseRespon {
    private ServiceRecordData data;

    public ServiceRecordData getData() {
        return data;
    }

    public void setData(ServiceRecordData data) {
        this.data = data;
    }
}
