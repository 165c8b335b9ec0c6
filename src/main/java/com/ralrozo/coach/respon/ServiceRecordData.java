/*
 * Wraps a list of ServiceRecordModel entries, each with coach name, feedback, head picture and
 * time strings.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class ServiceRecordData {
    private List<ServiceRecordModel> serviceRecords;

    public List<ServiceRecordModel> getServiceRecords() {
        return serviceRecords;
    }

    public void setServiceRecords(List<ServiceRecordModel> serviceRecords) {
        this.serviceRecords = serviceRecords;
    }
}
