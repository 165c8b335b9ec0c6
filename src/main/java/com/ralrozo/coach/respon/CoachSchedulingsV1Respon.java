/*
 * Response with BaseRespon's code and message and a CoachSchedulingV1CommonData payload of nested
 * schedule lists.
 */
package com.ralrozo.coach.respon;

public class CoachSchedulingsV1Respon extends BaseRespon {

    private CoachSchedulingV1CommonData data;

    public CoachSchedulingV1CommonData getData() {
        return data;
    }

    public void setData(CoachSchedulingV1CommonData data) {
        this.data = data;
    }
}
