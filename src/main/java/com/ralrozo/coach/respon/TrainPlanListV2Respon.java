/*
 * Extends BaseRespon with a single TrainPlanListV2Data payload, reached through getData and
 * setData.
 */
package com.ralrozo.coach.respon;

public class TrainPlanListV2Respon extends BaseRespon {

    private TrainPlanListV2Data data;

    public TrainPlanListV2Data getData() {
        return data;
    }

    public void setData(TrainPlanListV2Data data) {
        this.data = data;
    }
}
