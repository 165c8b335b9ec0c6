/*
 * Extends SSelectable with three strings: a date, a day and a week label. They are set separately,
 * and nothing here checks that they describe the same day.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 首页日期
 */
public class WeekDataModel extends SSelectable {

    private String date;
    private String day;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
