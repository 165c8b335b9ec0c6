/*
 * Holds a member's marks and the full list of marks, both as lists of strings; nothing here checks
 * that each selected mark appears in allMarks.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 学员标签
 */
public class EditUserLabelModel {

    private List<String> marks;
    private List<String> allMarks;

    public List<String> getMarks() {
        return marks;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public List<String> getAllMarks() {
        return allMarks;
    }

    public void setAllMarks(List<String> allMarks) {
        this.allMarks = allMarks;
    }
}
