/*
 * Groups mark strings under one sysDict and inherits from SSelectable.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

/**
 * 标签分类
 */
public class AllMarksModel extends SSelectable {

    private String sysDict;
    /**
     * Plain strings, the same element type that IdRequest.setMarks takes.
     */
    private List<String> marksList;

    public String getSysDict() {
        return sysDict;
    }

    public void setSysDict(String sysDict) {
        this.sysDict = sysDict;
    }

    public List<String> getMarksList() {
        return marksList;
    }

    public void setMarksList(List<String> marksList) {
        this.marksList = marksList;
    }
}
