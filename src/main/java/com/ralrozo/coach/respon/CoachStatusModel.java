/*
 * Holds one coach status choice: a status code, a display title and a color, all as text, on top
 * of SSelectable.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 教练状态
 */
public class CoachStatusModel extends SSelectable {

    private String status;
    private String title;
    /**
     * color is a String; turning it into a usable color value is left to the code that reads it.
     */
    private String color;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
