/*
 * Response whose payload is MakeUpLessonDetailV1Data, so reaching users takes getData, then
 * getList, then each model's getUserList.
 */
package com.ralrozo.coach.respon;

/**
 * 根据 课程表ID和补课信息 queryMakeUpLessonDetail
 */

public class MakeUpLessonDetailV1Respon extends BaseRespon {
    private MakeUpLessonDetailV1Data data;

    public MakeUpLessonDetailV1Data getData() {
        return data;
    }

    public void setData(MakeUpLessonDetailV1Data data) {
        this.data = data;
    }
}
