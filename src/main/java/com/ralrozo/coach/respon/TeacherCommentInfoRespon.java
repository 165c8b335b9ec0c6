/*
 * Carries a list of TeacherCommentInfoModel entries directly as data; the list is null until
 * setData assigns one.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class TeacherCommentInfoRespon extends BaseRespon {
    private List<TeacherCommentInfoModel> data;

    public List<TeacherCommentInfoModel> getData() {
        return data;
    }

    public void setData(List<TeacherCommentInfoModel> data) {
        this.data = data;
    }
}
