/*
 * Camp schedule list response: BaseRespon's code and message plus a CampScheduleListV1Data
 * payload.
 */
package com.ralrozo.coach.respon;

public class CampScheduleListV1Respon extends BaseRespon {

    private CampScheduleListV1Data data;

    public CampScheduleListV1Data getData() {
        return data;
    }

    public void setData(CampScheduleListV1Data data) {
        this.data = data;
    }

}
