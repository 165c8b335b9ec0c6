/*
 * Carries several chosen StoreModel entries that share one city, plus an intentName.
 */
package com.ralrozo.coach.event;

import com.ralrozo.coach.respon.StoreModel;

import java.util.List;

/**
 * 多选门店
 */
public class EMultChangeStore {

    /**
     * The caller's list is stored by reference, so changes made to it after posting show through
     * this event; it is null until setList is called.
     */
    private List<StoreModel> list;
    /**
     * One city covers the whole list, and no per-store coordinates are kept here.
     */
    private String cityId;
    private String cityName;
    private String intentName;

    public List<StoreModel> getList() {
        return list;
    }

    public void setList(List<StoreModel> list) {
        this.list = list;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIntentName() {
        return intentName;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }
}
