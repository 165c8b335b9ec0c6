/*
 * Pairs a section number with remarks and inherits from SSelectable.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 训练营节次
 */
public class CampScheduleModel extends SSelectable {

    /**
     * An int here, but IdRequest.setWhichSection takes a String, so 3 must become "3" first.
     */
    private int whichSection;
    private String remarks;

    public int getWhichSection() {
        return whichSection;
    }

    public void setWhichSection(int whichSection) {
        this.whichSection = whichSection;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
