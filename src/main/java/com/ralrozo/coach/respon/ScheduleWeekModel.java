/*
 * Adds a day string and a zhWeek label to SSelectable. Both are plain text set separately, and
 * nothing here checks that they agree.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 排班日期
 */
public class ScheduleWeekModel extends SSelectable {

    private String day;
    private String zhWeek;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getZhWeek() {
        return zhWeek;
    }

    public void setZhWeek(String zhWeek) {
        this.zhWeek = zhWeek;
    }
}
