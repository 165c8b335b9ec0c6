/*
 * Holds one set of a recorded action, its count and weight as text, plus a focus flag that is kept
 * out of serialization.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;

/**
 * 课程记录动作的一组（次数、重量）
 */
public class ClPerUserMovementsRecordModel implements Serializable {

    private String id;
    private String num;
    private String weight;
    /**
     * transient keeps focus out of Java serialization, so after a round trip it reads false
     * whatever it was before.
     */
    private transient boolean focus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
