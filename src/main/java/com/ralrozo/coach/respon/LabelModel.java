/*
 * Holds one label's text, null until set.
 */
package com.ralrozo.coach.respon;

/**
 * 标签
 */
public class LabelModel {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
