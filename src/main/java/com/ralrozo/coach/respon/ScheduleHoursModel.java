/*
 * Holds a single hour value as text, with no parsing or range check.
 */
package com.ralrozo.coach.respon;

/**
 * 排班时刻
 */
public class ScheduleHoursModel {

    private String hour;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
