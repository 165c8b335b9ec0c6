/*
 * Holds one city entry: an id, an area name and an area number, all as text and all null until
 * set.
 */
package com.ralrozo.coach.respon;

/**
 * 城市
 */
public class CityListModel {

    private String cityId;
    private String areaName;
    /**
     * areaNum is a String, so any leading zeros stay as given.
     */
    private String areaNum;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(String areaNum) {
        this.areaNum = areaNum;
    }
}
