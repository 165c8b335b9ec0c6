/*
 * Carries a chosen store with its city and coordinates, plus an intentName, as a mutable event
 * whose fields all start null.
 */
package com.ralrozo.coach.event;

/**
 * 切换门店
 */
public class EChangeStore {

    private String storeId;
    private String storeName;
    private String cityId;
    private String cityName;
    /**
     * Coordinates are strings; LocationsManager.getDistanceString takes them as they are and
     * returns an empty string if either is empty or not numeric.
     */
    private String lat;
    private String lng;
    /**
     * Its fields match EChangeStoreLocal exactly, so only the class tells the two events apart.
     */
    private String intentName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIntentName() {
        return intentName;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }
}
