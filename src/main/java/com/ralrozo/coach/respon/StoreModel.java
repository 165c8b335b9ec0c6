/*
 * Extends SSelectable with a store's id, title, address, front image path, coordinates, open flag
 * and city. QueryStoreListV1 carries a list of these. Every field is a string, including the
 * coordinates and the open flag.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 门店
 */
public class StoreModel extends SSelectable {

    private String id;
    private String title;
    private String address;
    private String facadeImg;
    /**
     * Latitude and longitude are stored as text, so any distance calculation must parse them and
     * handle null or malformed values.
     */
    private String lat;
    private String lng;
    /**
     * The open flag is a string, not a boolean, so it has to be compared as text.
     */
    private String isOpen;
    /**
     * cityId and cityName are independent fields, and nothing here checks one against the other.
     */
    private String cityId;
    private String cityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFacadeImg() {
        return facadeImg;
    }

    public void setFacadeImg(String facadeImg) {
        this.facadeImg = facadeImg;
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

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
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
}
