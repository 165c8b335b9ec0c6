/*
 * Extends SSelectable with an area id, an area name and an int count. The count is set from
 * outside rather than derived from any list, and it reads as 0 until set.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 门店区域
 */
public class StoreTitle extends SSelectable {

    private String areaId;
    private String areaName;
    private int areaNum;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }
}
