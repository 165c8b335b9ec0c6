/*
 * Pairs a member's selected marks as plain strings with the full list of mark groups as
 * AllMarksModel; the two lists are independent and nothing here checks one against the other.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 学员标签（分类）
 */
public class EditUserLabel2Data {

    private List<String> marks;
    private List<AllMarksModel> allList;

    public List<String> getMarks() {
        return marks;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public List<AllMarksModel> getAllList() {
        return allList;
    }

    public void setAllList(List<AllMarksModel> allList) {
        this.allList = allList;
    }
}
