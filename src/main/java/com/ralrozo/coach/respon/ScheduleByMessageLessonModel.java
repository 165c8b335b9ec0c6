/*
 * Pairs one time string with a list of ScheduleByMessageLessonItemModel entries. Both are set from
 * outside, and the list stays null until then.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 确认单的排课（按日期）
 */
public class ScheduleByMessageLessonModel {

    private String time;
    private List<ScheduleByMessageLessonItemModel> data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ScheduleByMessageLessonItemModel> getData() {
        return data;
    }

    public void setData(List<ScheduleByMessageLessonItemModel> data) {
        this.data = data;
    }
}
