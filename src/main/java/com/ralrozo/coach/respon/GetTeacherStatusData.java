/*
 * Holds a single title text, null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 教练所在门店
 */
public class GetTeacherStatusData {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
