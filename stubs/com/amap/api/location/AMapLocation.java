/*
 * A plain stand-in for the AMap location service's location (AMap location SDK), which no
 * registry serves.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A position of the device (latitude and longitude, from android.location.Location) with its city
 * and address, or a failure: getErrorCode() is 0 for a position and another code when none could
 * be had.
 */
public class AMapLocation extends Location {

    private String city = "";
    private String address = "";
    private int errorCode = 0;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Unlike the service's AMapLocation, which has a public getErrorInfo(), this stub has no
     * getter, so nothing reads this message back.
     */
    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
