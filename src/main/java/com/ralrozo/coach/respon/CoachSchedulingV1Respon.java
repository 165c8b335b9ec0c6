/*
 * Coach schedule response: BaseRespon's code and message with a CoachSchedulingV1Data payload.
 */
package com.ralrozo.coach.respon;

public class CoachSchedulingV1Respon extends BaseRespon {

    private CoachSchedulingV1Data data;

    public CoachSchedulingV1Data getData() {
        return data;
    }

    public void setData(CoachSchedulingV1Data data) {
        this.data = data;
    }
}
