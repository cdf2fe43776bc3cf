/*
 * Latitude and longitude pair that is set once in the constructor and read through getters;
 * nothing changes it afterwards.
 */
package com.nornelin.bean;

/**
 * 经纬度坐标点。
 */
public class MyLocationPoint {
    private double latitude;    //纬度
    private double longitude;    //经度

    public MyLocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
