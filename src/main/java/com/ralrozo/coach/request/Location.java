/*
 * Carries a user id together with a coordinate pair.
 */
package com.ralrozo.coach.request;

/**
 * 定位（scheduleLesson/getRecentlyVenue/v1 的请求体）
 */
public class Location {

    private String userId;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * 0.0, unlike IdRequest's nullable lat and lng.
     */
    private double latitude;
    private double longitude;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
