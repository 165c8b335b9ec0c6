/*
 * Holds one filter option with a week text, on top of what SSelectable provides.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 筛选项
 */
public class CoachScheduleDayModel extends SSelectable {

    private String week;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
