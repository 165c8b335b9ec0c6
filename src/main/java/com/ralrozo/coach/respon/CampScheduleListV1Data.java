/*
 * Wraps the list of CampScheduleModel entries that CampScheduleListV1Respon carries as its data.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class CampScheduleListV1Data {

    private List<CampScheduleModel> scheduleList;

    public List<CampScheduleModel> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<CampScheduleModel> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
