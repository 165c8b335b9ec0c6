/*
 * Extends BaseRespon with a data field that holds a list of TeacherDurationModel entries.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class TeacherDurationRespon extends BaseRespon {

    private List<TeacherDurationModel> data;

    public List<TeacherDurationModel> getData() {
        return data;
    }

    public void setData(List<TeacherDurationModel> data) {
        this.data = data;
    }
}
