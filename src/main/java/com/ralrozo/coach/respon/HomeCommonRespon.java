/*
 * Adds one HomeCommonData payload to BaseRespon; getData returns null until setData runs.
 */
package com.ralrozo.coach.respon;

public class HomeCommonRespon extends BaseRespon {
    private HomeCommonData data;

    public HomeCommonData getData() {
        return data;
    }

    public void setData(HomeCommonData data) {
        this.data = data;
    }
}
