/*
 * Wraps a list of MakeUpLessonModel groups, each of which has a title and its own user list.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class MakeUpLessonDetailV1Data {
    private List<MakeUpLessonModel> list;

    public List<MakeUpLessonModel> getList() {
        return list;
    }

    public void setList(List<MakeUpLessonModel> list) {
        this.list = list;
    }
}
