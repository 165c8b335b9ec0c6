/*
 * Computes the great-circle distance between two latitude/longitude points with the haversine
 * formula and returns it in metres, rounded to a tenth of a metre.
 */
package com.ralrozo.coach.utils;

/**
 * 两点相距距离
 */
public class LocationUtils {
    /**
     * Earth radius in kilometres, so the raw distance is in kilometres.
     */
    private static double EARTH_RADIUS = 6378.137;
    private static double toRadians(double d) {
        return d * Math.PI / 180;
    }
    // 返回结果为距离（米）
    public static double getDistance(double lat, double lng, double lat2, double lng2) {
        double radLat1 = toRadians(lat);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng) - toRadians(lng2);
        // 地球半径
        double r = EARTH_RADIUS;
        // 计算弧长
        double distance = 2 * r * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // 将距离转换为米
        distance = Math.round(distance * 10000);
        distance = distance / 10000 * 1000;

        return distance;
    }

    public static void main(String[] args) {
        // The two sample points differ only in latitude.
        double distance = getDistance(34.267556, 108.953475, 34.246432, 108.953475);
        System.out.println("距离" + distance / 1000 + "公里");
    }
}
